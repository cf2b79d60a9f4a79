/*
 * Shows one native full-screen ad, the view with id native_fullscreen_interstitial in the activity
 * given to the constructor. LoadAllInterstitialsOnStart starts a load. CallInterstitial shows the
 * ad if it has loaded, and otherwise starts another load. onBackPressed closes the ad while it is
 * visible. isLoading is set just before each load request and cleared by the loaded and failed
 * callbacks, and the open event is forwarded to the listener set through
 * setInterstitialHelperInterface.
 */
package com.belnelin.livewallpaper.ads;

import android.app.Activity;
import android.util.Log;

import com.belnelin.livewallpaper.hq.R;

public class InterstitialHelperNativeAdOnly {
    public interface InterstitialHelperInterface {
        void OnNativeOpened();
        void InterstitialClosed();
        void ImageUseInterstitialFinished();
    }

    public InterstitialHelperNativeAdOnly(Activity activity) {
        activityInstance = activity;
        System.currentTimeMillis();
    }

    public boolean isLoading() {
        return isLoading;
    }

    public boolean isLoading = false;


    InterstitialHelperInterface interstitialHelperInterface;
    public void setInterstitialHelperInterface(InterstitialHelperInterface _interstitialHelperInterface) {
        interstitialHelperInterface = _interstitialHelperInterface;
    }
    public Activity activityInstance = null;


    public void LoadAllInterstitialsOnStart(){
        loadNativeFullScreenInterstitial();
    }


    /**
     * Returns true only when an ad that had already loaded was shown now; false means a new load
     * was started instead, or that nothing happened because no activity was given.
     */
    public boolean CallInterstitial(Activity activity, String interstitialKind){
        boolean result = false;

        if (CustomNativeInterstitialReadyAndPlayed()){
            result = true;
        }
        return result;
    }


    AdMobNativeFullScreenInterstitial adMobNativeFullScreenInterstitial;

    private void loadNativeFullScreenInterstitial() {
        if (this.activityInstance != null) {

            // The view is looked up and given its listener only while the reference is null, so
            // after a close the next load finds it again and attaches a fresh listener.
            if (adMobNativeFullScreenInterstitial == null) {
                adMobNativeFullScreenInterstitial = activityInstance.findViewById(R.id.native_fullscreen_interstitial);
                adMobNativeFullScreenInterstitial.setAdMobNativeFullScreenInterface(new AdMobNativeFullScreenInterstitial.AdMobNativeFullScreenInterface() {
                    @Override
                    public void onInterstitialLoaded() {
                        isLoading = false;
                    }

                    @Override
                    public void onInterstitialClosed() {
                        adMobNativeFullScreenInterstitial.CloseInterstitial();

                        // Dropping the reference after closing makes the next CallInterstitial
                        // take the load branch instead of showing the closed ad again.
                        adMobNativeFullScreenInterstitial = null;
                        Log.e("interstitialTest123","onInterstitialClosed: ");

                    }

                    @Override
                    public void onInterstitialShown() {
                    }

                    @Override
                    public void onInterstitialFailedToLoad() {
                        isLoading = false;
                        Log.e("!!!!!","onInterstitialFailedToLoad: ");
                    }

                    @Override
                    public void OnNativeOpened() {
                        // The listener must be set before an ad opens, since it is called without
                        // a null check.
                        interstitialHelperInterface.OnNativeOpened();
                    }

                });
            }
            // Set before the request so that isLoading() reports true until the loaded or failed
            // callback clears it.
            isLoading = true;
            adMobNativeFullScreenInterstitial.LoadNativeAd(this.activityInstance, "YOUR_ADMOB_NATIVE_INTERSTITIAL_ID");
        }
    }


    private boolean CustomNativeInterstitialReadyAndPlayed(){
        boolean result = false;

        if (adMobNativeFullScreenInterstitial != null && adMobNativeFullScreenInterstitial.isNativeAdLoaded()) {
            adMobNativeFullScreenInterstitial.ShowInterstitial();
            result = true;
        } else {
            loadNativeFullScreenInterstitial();
        }

        return result;
    }

    /**
     * A true result means the back press was used to close a visible ad, so the caller should skip
     * its own back handling.
     */
    public boolean onBackPressed(){
        boolean result = false;
        if (adMobNativeFullScreenInterstitial != null && adMobNativeFullScreenInterstitial.isVisible()){
            result = true;
            adMobNativeFullScreenInterstitial.CloseInterstitial();
        }
        return result;
    }

}
