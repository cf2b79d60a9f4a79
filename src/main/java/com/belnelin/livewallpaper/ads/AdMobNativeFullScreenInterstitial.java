/*
 * Shows a native ad full screen inside this layout, finding the ad views and the close button
 * among its children by id. LoadNativeAd requests one ad, stores it and reports loaded or failed
 * through the listener. ShowInterstitial fills the headline, body and call-to-action views from
 * the stored ad, makes the layout visible and reports both shown and opened. The close button only
 * reports a close; CloseInterstitial hides the layout and drops the ad, so isNativeAdLoaded is
 * false until the next load. The listener must be set before any of these callbacks fire.
 */
package com.belnelin.livewallpaper.ads;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelin.livewallpaper.hq.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * A native ad shown full screen as an interstitial. Its ad views and close button are its children
 * in the start layout.
 */
public class AdMobNativeFullScreenInterstitial extends RelativeLayout {
    /**
     * Callbacks the host receives over the ad's life: the load result, the show and open, and a
     * tap on close.
     */
    public interface AdMobNativeFullScreenInterface {
        void onInterstitialLoaded();
        void onInterstitialClosed();
        void onInterstitialShown();
        void onInterstitialFailedToLoad();
        void OnNativeOpened();
    }

    private AdMobNativeFullScreenInterface adMobNativeFullScreenInterface;
    /**
     * Holds the ad from the last successful load until CloseInterstitial clears it;
     * isNativeAdLoaded reports whether one is held.
     */
    private UnifiedNativeAd nativeAd;

    public AdMobNativeFullScreenInterstitial(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The close button is a child from the layout, so it can be looked up only once inflation
        // has finished. A click only tells the listener, which decides whether to call
        // CloseInterstitial.
        findViewById(R.id.interstitial_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                adMobNativeFullScreenInterface.onInterstitialClosed();
            }
        });
    }

    public void setAdMobNativeFullScreenInterface(AdMobNativeFullScreenInterface _adMobNativeFullScreenInterface) {
        adMobNativeFullScreenInterface = _adMobNativeFullScreenInterface;
    }

    public void LoadNativeAd(Activity activity, String adUnitId) {
        // Each call builds a new loader and sends one request; a later success replaces any ad
        // already held.
        new AdLoader.Builder(activity, adUnitId)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        nativeAd = unifiedNativeAd;
                        adMobNativeFullScreenInterface.onInterstitialLoaded();
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        adMobNativeFullScreenInterface.onInterstitialFailedToLoad();
                    }
                }).build().loadAd(new AdRequest.Builder().build());
    }

    public boolean isNativeAdLoaded() {
        return nativeAd != null;
    }

    public void ShowInterstitial() {
        UnifiedNativeAdView adView = findViewById(R.id.interstitial_ad_view);
        ((TextView) findViewById(R.id.interstitial_headline)).setText(nativeAd.getHeadline());
        ((TextView) findViewById(R.id.interstitial_body)).setText(nativeAd.getBody());
        Button callToAction = findViewById(R.id.interstitial_call_to_action);
        callToAction.setText(nativeAd.getCallToAction());
        // Registering the button as the call-to-action view lets the SDK count taps on it as ad
        // clicks; setNativeAd comes after, once the views it binds are registered.
        adView.setCallToActionView(callToAction);
        adView.setNativeAd(nativeAd);
        setVisibility(VISIBLE);
        // Both callbacks fire on every show, shown first and then opened.
        adMobNativeFullScreenInterface.onInterstitialShown();
        adMobNativeFullScreenInterface.OnNativeOpened();
    }

    /** Hides the ad; a shown ad is not shown again. */
    public void CloseInterstitial() {
        setVisibility(GONE);
        nativeAd = null;
    }

    public boolean isVisible() {
        // Compares with VISIBLE exactly, so INVISIBLE and GONE both count as not visible.
        return getVisibility() == VISIBLE;
    }
}
