/*
 * Manages several ad SDKs for one Activity. createAds starts the AdMob interstitial, rewarded and
 * banner ads, a native-ad-only interstitial helper, an Audience Network native ad, and the
 * IronSource interstitial, rewarded and offerwall listeners, then keeps the exit dialog and two
 * layout views. Show requests fall through providers in a fixed order: the native helper, then
 * AdMob, then IronSource for interstitials, and AdMob before IronSource for rewarded video. Both
 * rewarded paths share the videoRewarded flag and the darkBackground overlay. createAds must run
 * before the other instance methods, because they read the activity, listener, dialog and views it
 * stores.
 */
package com.belnelin.livewallpaper.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belnelin.livewallpaper.hq.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.io.File;
import java.io.FileOutputStream;

/**
 * A single shared instance is handed out by getInstance, and each createAds call replaces its
 * activity, listener and ad objects with new ones for the given Activity.
 */
public class AdManager {
    private static AdManager singleton;
    private Activity mActivity;
    private IAds iAds;
    private IronSourceBannerLayout IS_banner;
    private RewardedAd mRewardedAd;
    private InterstitialAd interstitialAd;
    private AdView bannerAdview;
    private boolean admobBannerIsLoaded=false;
    private ExitDialog exitDialog;
    public static AdManager getInstance() {
        if (singleton == null) {
            singleton = new AdManager();
        }
        return singleton;
    }

    /**
     * mActivity is stored first because loadVideo and loadFBNativeAd read it. The two findViewById
     * lookups at the end need the activity's content view to be set already, or both fields stay
     * null.
     */
    public void createAds(Activity activity, IAds iadsListener) {
        mActivity = activity;
        this.iAds = iadsListener;

        // Audience Network is initialized here, before loadFBNativeAd further down creates its
        // NativeAd.
        AudienceNetworkAds.initialize(activity);
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");

        loadAdmobNativeInterstitial(activity);
        loadAdmobInterstitial(activity);
        loadAdmobRewarded();
        loadAdmobBanner(activity);


        loadFBNativeAd();

        // IronSource is initialized before the interstitial load and the listener registrations
        // that follow.
        IronSource.init(activity, "YOUR_IRONSOURCE_APP_KEY");
        loadIronSourceInterstitial(activity);
        loadIronSourceRewarded();
        loadIronSourceOfferWall();

        // showExitDialog and haveExitAd both go through this dialog, so they only work after
        // createAds.
        exitDialog=new ExitDialog(activity);
        darkBackground= activity.findViewById(R.id.dark_background);
        nativeAdWrapper = activity.findViewById(R.id.native_ad_wrapper);
    }

    public void showExitDialog(){
        // The call is posted to the UI thread, so callers on other threads can request the dialog.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                exitDialog.showExitDialog();
            }
        });
    }
    public boolean haveExitAd(){
       return exitDialog.haveExitAd();
    }

    /**
     * True when a showing native full-screen interstitial took the back press by closing itself.
     */
    public boolean onBackPressed() {
        return interstitialHelperNativeAdOnly.onBackPressed();
    }

    private InterstitialHelperNativeAdOnly interstitialHelperNativeAdOnly;

    /**
     * Builds the native-ad-only interstitial that showInterstitial tries first. Its callbacks only
     * log, and LoadAllInterstitialsOnStart starts loading straight away.
     */
    private void loadAdmobNativeInterstitial(Activity activity) {
        interstitialHelperNativeAdOnly = new InterstitialHelperNativeAdOnly(activity);
        interstitialHelperNativeAdOnly.setInterstitialHelperInterface(new InterstitialHelperNativeAdOnly.InterstitialHelperInterface() {
            @Override
            public void InterstitialClosed() {
                Log.e("nativeInterstitial123", "InterstitialClosed: ");
            }

            @Override
            public void OnNativeOpened() {
                Log.e("nativeInterstitial123", "InterstitialOpened: ");
            }

            @Override
            public void ImageUseInterstitialFinished() {

            }
        });
        interstitialHelperNativeAdOnly.LoadAllInterstitialsOnStart();
    }

    /**
     * Each call makes a new InterstitialAd and drops the previous one. The close callback requests
     * the next ad, so an ad is usually ready for the following showInterstitial. A failed load is
     * not retried from this listener.
     */
    public void loadAdmobInterstitial(Context con) {
        interstitialAd = new InterstitialAd(con);
        interstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }

            @Override
            public void onAdClosed() {
                // Reloading on close is what keeps the AdMob interstitial branch of
                // showInterstitial usable after the first show.
                loadInterstitialAd();
                Log.e("interstitialTest123", "onInterstitialClosed: ");
            }
        });
        loadInterstitialAd();
    }

    public void loadInterstitialAd() {
        // Skipping while an ad is loading or already loaded stops repeated calls from starting
        // overlapping requests or replacing an ad that is ready.
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Creates a SMART-sized IronSource banner whose listener only logs load results.
     * getIronSourceBanner returns null until this method has run.
     */
    public void loadIronSourceBanner(Activity activity) {

        IS_banner = IronSource.createBanner(activity, ISBannerSize.SMART);
        IS_banner.setBannerListener(new BannerListener() {
            @Override
            public void onBannerAdLoaded() {
                Log.e("ironSourc3eBanner", "onBannerAdLoaded: ");
            }

            @Override
            public void onBannerAdLoadFailed(IronSourceError ironSourceError) {
                Log.e("ironSourc3eBanner", "onBannerAdLoadFailed: " + ironSourceError);
            }

            @Override
            public void onBannerAdClicked() {

            }

            @Override
            public void onBannerAdScreenPresented() {

            }

            @Override
            public void onBannerAdScreenDismissed() {

            }

            @Override
            public void onBannerAdLeftApplication() {

            }
        });
        IronSource.loadBanner(IS_banner);
    }

    /**
     * admobBannerIsLoaded follows this listener: true after a load, and false after a failure or
     * when the ad is closed. isLoadedAdmobBanner reports the flag.
     */
    public void loadAdmobBanner(Activity activity) {
        bannerAdview = new AdView(activity);
        bannerAdview.setAdUnitId("YOUR_ADMOB_BANNER_UNIT_ID");
        bannerAdview.setAdSize(getAdSize(activity));
        bannerAdview.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.e("bannerLoaded123", "onAdLoaded: ");
                admobBannerIsLoaded=true;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Log.e("bannerLoaded123", "onError: " + adError);
                admobBannerIsLoaded=false;
            }
            @Override
            public void onAdOpened() {

            }
            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdClosed() {
                admobBannerIsLoaded=false;
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAdview.loadAd(adRequest);
    }

    /**
     * Width in dp is the pixel width divided by density and truncated. For example, 1080 px at
     * density 2.625 gives 411.4, so 411. The SDK then picks an anchored adaptive banner height for
     * that width in the current orientation.
     */
    public static AdSize getAdSize(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    /**
     * Uses only IronSource's static API, so it keeps no instance state. The closed callback loads
     * the next interstitial. A failed load is only logged, and showInterstitial requests a new
     * load when none is ready.
     */
    private static void loadIronSourceInterstitial(Activity activity) {
        Log.e("ironSourceTest123", "onInterstitialAdLoadFailed: loadIronSource");
        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {
                Log.e("ironSourceTest123", "onInterstitialAdLoadFailed: loaded");
            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                Log.e("ironSourceTest123", "onInterstitialAdLoadFailed: " + ironSourceError);
            }

            @Override
            public void onInterstitialAdOpened() {

            }

            @Override
            public void onInterstitialAdClosed() {
                IronSource.loadInterstitial();
            }

            @Override
            public void onInterstitialAdShowSucceeded() {

            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {

            }

            @Override
            public void onInterstitialAdClicked() {

            }
        });
        IronSource.loadInterstitial();
    }

    private void loadAdmobRewarded() {
        loadVideo();
    }

    /**
     * On success the ad is stored and its full-screen callback is attached before any show can
     * happen. On failure mRewardedAd is set to null, so haveVideo and showVideo fall back to
     * IronSource.
     */
    private void loadVideo() {
        AdRequest adRequest = new AdRequest.Builder().build();

        RewardedAd.load(mActivity, "ca-app-pub-3940256099942544/5224354917",
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.e("rewarded", loadAdError.getMessage());
                        mRewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        AdManager.this.mRewardedAd = rewardedAd;
                        mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.e("rewarded", "Ad was shown.");
                                // The reference is cleared as soon as the ad appears and the next
                                // load starts. A showVideo call during playback therefore cannot
                                // show the same ad again, and haveVideo turns true again only when
                                // the next ad has loaded.
                                mRewardedAd = null;
                                loadVideo();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                Log.e("rewarded", "Ad failed to show.");
                                // A failed show only hides the overlay that showVideo made
                                // visible. No reward is reported.
                                darkBackground.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Log.e("rewarded", "Ad was dismissed.");
                                // The reward goes to the listener only here at dismissal, after
                                // onUserEarnedReward has set videoRewarded during playback.
                                // Closing early leaves the flag false.
                                darkBackground.setVisibility(View.GONE);
                                if (videoRewarded)
                                    iAds.videoRewarded();
                            }
                        });
                        Log.e("rewarded", "onAdFailedToLoad");
                    }
                });
    }

    public boolean haveVideo() {
        // True if either provider can play now. It does not say which one showVideo will use;
        // AdMob is tried first.
        return mRewardedAd != null || IronSource.isRewardedVideoAvailable();
    }

    /**
     * Clears videoRewarded before each show so a reward from an earlier video is not counted
     * again. If neither AdMob nor IronSource has a video, nothing is shown and no callback
     * follows.
     */
    public void showVideo() {
        this.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRewardedAd != null) {
                    darkBackground.setVisibility(View.VISIBLE);
                    videoRewarded = false;
                    mRewardedAd.show(mActivity, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            Log.e("rewarded", "The user earned the reward");
                            rewardItem.getAmount();
                            rewardItem.getType();
                            videoRewarded = true;
                        }
                    });
                } else {
                    if (IronSource.isRewardedVideoAvailable()) {
                        darkBackground.setVisibility(View.VISIBLE);
                        videoRewarded = false;
                        IronSource.showRewardedVideo();
                        Log.d("TAG", "The rewarded ad wasn't ready yet.");
                    }
                }
            }
        });

    }

    public void onResume() {
        // IronSource needs the host activity's resume and pause forwarded, so these two methods
        // should be called from the activity's own lifecycle methods.
        IronSource.onResume(mActivity);
    }

    public void onPause() {
        IronSource.onPause(mActivity);
    }

    /**
     * With ignoreTimer false, adsTimer is checked first. Because adsTimer records the time
     * whenever it allows a show, the throttle restarts even if no provider has an ad ready below.
     */
    public void showInterstitial(boolean ignoreTimer) {
        if (!ignoreTimer && !adsTimer()) {
            return;
        }

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // The helper's return value decides the path: true means its native ad takes this
                // show, and false falls through to AdMob and then IronSource.
                if (interstitialHelperNativeAdOnly.CallInterstitial(mActivity, "not used")) {
                    //            true  --- NativeAd is used & will show
                    //            false --- NativeAd not used ,Admob Ad will be called!

                } else {
                    if (interstitialAd != null && interstitialAd.isLoaded()) {
                        Log.e("interstitialTest1234", "show Inter");
                        interstitialAd.show();
                    } else {
                        Log.e("interstitialTest1234", "not show Inter");
                        if (IronSource.isInterstitialReady()) {
                            IronSource.showInterstitial();
                        } else {
                            // When no provider is ready, an IronSource load is requested so a
                            // later call may have an ad to show.
                            IronSource.loadInterstitial();
                        }
                    }
                }
            }
        });
    }

    public void showBanner(String s) {
    }

    public void hideBanner() {
    }


    /**
     * Registers the IronSource rewarded listener. The reward callback sets videoRewarded, and the
     * closed callback hides the overlay and reports the reward only if that flag was set first. A
     * show failure hides the overlay without any reward.
     */
    public void loadIronSourceRewarded() {
        IronSource.setRewardedVideoListener(new RewardedVideoListener() {
            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoAdClosed() {
                Log.e("ISVideoTest123", "onRewardedVideoAdClosed: ");
                darkBackground.setVisibility(View.GONE);
                if (videoRewarded) {
                    iAds.videoRewarded();
                }
            }

            @Override
            public void onRewardedVideoAvailabilityChanged(boolean b) {

            }

            @Override
            public void onRewardedVideoAdStarted() {

            }

            @Override
            public void onRewardedVideoAdEnded() {

            }

            @Override
            public void onRewardedVideoAdRewarded(Placement placement) {
                Log.e("ISVideoTest123", "onRewardedVideoAdRewarded: ");
                videoRewarded = true;
            }

            @Override
            public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {
                darkBackground.setVisibility(View.GONE);
            }

            @Override
            public void onRewardedVideoAdClicked(Placement placement) {

            }
        });
    }

    /**
     * Each credit event is passed to the IAds listener with its three values unchanged, and the
     * callback returns true every time.
     */
    public void loadIronSourceOfferWall() {
        IronSource.setOfferwallListener(new OfferwallListener() {
            @Override
            public void onOfferwallOpened() {
            }

            @Override
            public void onOfferwallShowFailed(IronSourceError ironSourceError) {
            }

            @Override
            public boolean onOfferwallAdCredited(int i, int i1, boolean b) {
                iAds.onOfferwallAdCredited(i, i1, b);
                return true;
            }

            @Override
            public void onGetOfferwallCreditsFailed(IronSourceError ironSourceError) {

            }

            @Override
            public void onOfferwallAvailable(boolean b) {

            }

            @Override
            public void onOfferwallClosed() {
            }
        });
    }

    public boolean haveOfferWall() {
        // Asks IronSource for pending credits, which arrive through the listener set in
        // loadIronSourceOfferWall. The method then returns whether the offerwall can be shown now.
        IronSource.getOfferwallCredits();
        if (IronSource.isOfferwallAvailable()) {
            return true;
        }
        return false;
    }

    public void showOfferWall(String user_id) {
        // The offerwall opens only if available, and always with the placement name "keys".
        // Otherwise the call does nothing.
        if (IronSource.isOfferwallAvailable()) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    IronSource.showOfferwall("keys");
                }
            });
        }
    }

    /**
     * Plays the IronSource video whenever one is available and resets videoRewarded first, as
     * showVideo does. The returned value is read again after the show call.
     */
    public boolean isIronSourceVideoLoaded() {
        if (IronSource.isRewardedVideoAvailable()) {
            videoRewarded = false;
            IronSource.showRewardedVideo();
        }
        return IronSource.isRewardedVideoAvailable();
    }


    public boolean isLoadedAdmobBanner() {
        return admobBannerIsLoaded;
    }

    //----------------------  ADMOB NATIVE ADS ------------------------------//



    public AdView getBanner() {
        return bannerAdview;
    }
    public IronSourceBannerLayout getIronSourceBanner() {
        return IS_banner;
    }

    private String nativeAdsPath;

    /**
     * Must be set before refresh_Native_AdMob saves or deletes images. With a null path, new
     * File(null) throws inside the try blocks of the save and delete helpers, so both silently do
     * nothing.
     */
    public void SetNativeAdsPath(String path){
        nativeAdsPath=path;
    }

    /**
     * The three static fields hold adsTimer's state for the whole process. timeout starts at 45 s
     * and is raised to 55 s after enough allowed shows. lasttime at 0 means no ad has been allowed
     * yet.
     */
    private static int adsCount = 0;
    private static long timeout = 45000;
    public static long lasttime = 0;

    /**
     * Creates the folder if needed and deletes an existing file of the same name, so each call
     * replaces the previous image. PNG is lossless, so the quality value of 100 does not change
     * the output. Any exception is printed and swallowed.
     */
    private void SaveNativeAdImageToDirectory(Bitmap bitmap, String NativeAd_ImageName) {
        File DirectoryFolder = new File(nativeAdsPath);
        String imagedFileName = NativeAd_ImageName + ".png";
        if (!DirectoryFolder.exists()) {
            new File(nativeAdsPath).mkdirs();
        }
        File destination = new File(new File(nativeAdsPath), imagedFileName);
        if (destination.exists()) {
            destination.delete();
        }
        FileOutputStream outstream;
        try {
            outstream = new FileOutputStream(destination);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outstream);
            outstream.flush();
            outstream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * A BitmapDrawable that holds a bitmap returns that same Bitmap, not a copy. Any other
     * drawable is drawn onto a new ARGB_8888 bitmap at its intrinsic size. If either intrinsic
     * dimension is 0 or less, as with a plain ColorDrawable that reports -1, a 1x1 bitmap is used
     * instead.
     */
    public static Bitmap DrawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }
        Bitmap bitmap;
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Deletes only the entries directly inside the folder. A subfolder that is not empty stays,
     * because File.delete fails on it. All errors are ignored.
     */
    private void DeleteNativeAdsContent() {
        try {
            File dir = new File(nativeAdsPath);
            if (dir.isDirectory()) {
                String[] children = dir.list();
                for (int i = 0; i < children.length; i++) {
                    new File(dir, children[i]).delete();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * unifiedNativeAd_spremna keeps the latest loaded native ad. nativeAdMobReady is true between
     * a load and the next refresh or destroy. isNativeInited records that at least one request has
     * been made.
     */
    private UnifiedNativeAd unifiedNativeAd_spremna;
    private RelativeLayout nativeAdWrapper;
    boolean nativeAdMobReady;
    boolean isNativeInited;

    /**
     * Empties and hides the wrapper, then immediately starts loading a replacement ad.
     */
    public void destroy_Native_AdMob() {

        nativeAdMobReady = false;
        nativeAdWrapper.removeAllViews();
        nativeAdWrapper.setVisibility(View.GONE);
        refresh_Native_AdMob();
    }

    public void refresh_Native_AdMob() {
        // On API level 19 and below, no native ad is requested and no saved files are deleted.
        if (Build.VERSION.SDK_INT <= 19) {
            return;
        }
        // Saved images are deleted only after a first request has been made, so the very first
        // refresh leaves the folder as it is.
        if (isNativeInited)
            DeleteNativeAdsContent();

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                nativeAdMobReady = false;
                AdLoader.Builder builder = new AdLoader.Builder(mActivity, "ca-app-pub-3940256099942544/2247696110");
                builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                        unifiedNativeAd_spremna = nativeAd;
                        nativeAdMobReady = true;
                        // Headline and call to action are joined with a single "*" separator. An ad
                        // without a call to action leaves the part after it empty.
                        String detalji = nativeAd.getHeadline().toString() + "*" + (nativeAd.getCallToAction() == null ? "" : nativeAd.getCallToAction());

                        // The first image is preferred and the icon is used when there are none.
                        // Either way the file name is the same, so only the newest ad's picture is
                        // kept. Write errors are caught inside SaveNativeAdImageToDirectory and
                        // the content is still sent. An exception while getting or converting the
                        // drawable skips sendNativeAdContent for this ad.
                        int slika_broj = nativeAd.getImages().size();
                        try {
                            if (slika_broj > 0) {
                                SaveNativeAdImageToDirectory(DrawableToBitmap(nativeAd.getImages().get(0).getDrawable()), "mainImageNativeAd");
                                iAds.sendNativeAdContent(detalji);
                            } else {
                                SaveNativeAdImageToDirectory(DrawableToBitmap(nativeAd.getIcon().getDrawable()), "mainImageNativeAd");
                                iAds.sendNativeAdContent(detalji);
                            }
                        } catch (Exception e) {

                        }
                    }
                });
                // Video assets in native ads start muted.
                VideoOptions videoOptions = new VideoOptions.Builder()
                        .setStartMuted(true)
                        .build();
                NativeAdOptions adOptions = new NativeAdOptions.Builder()
                        .setVideoOptions(videoOptions)
                        .build();
                builder.withNativeAdOptions(adOptions);

                // A failed native load is ignored, so nativeAdMobReady stays false until a later
                // refresh succeeds.
                AdLoader adLoader = builder.withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {

                    }
                }).build();

                adLoader.loadAd(new AdRequest.Builder().build());
                // Set after the request is issued so that the next refresh deletes the previously
                // saved image first.
                isNativeInited = true;
            }
        });
    }

//----------------------------------------------------------------------------------------//

    //FACEBOOK NATIVE ADS

    public static NativeAd fb_native_ad;
    private NativeAdLayout fbNativeAdLayout;
    private RelativeLayout FBNativeAdView;
    private ConstraintLayout darkBackground;
    /**
     * Shared by the AdMob and IronSource rewarded paths: showVideo clears it, each provider's
     * reward callback sets it, and each provider's close callback reads it.
     */
    boolean videoRewarded = false;

    /**
     * Loads one Audience Network native ad into the public static fb_native_ad. Each listener
     * callback only logs its event.
     */
    private void loadFBNativeAd() {
        fb_native_ad = new NativeAd(mActivity, "YOUR_FB_NATIVE_PLACEMENT_ID");

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e("fbNative", "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {
                // Native ad failed to load
                Log.e("fbNative", "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.d("fbNative", "Native ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d("fbNative", "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d("fbNative", "Native ad impression logged!");
            }
        };

        fb_native_ad.loadAd(
                fb_native_ad.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build()
        );
    }

    /**
     * Limits how often ads appear: at most once every 45s, and once every 55s
     * after more than 3 ads have been allowed.
     *
     * @return true if an ad may be shown now
     */
    public static boolean adsTimer() {
        // The first call always allows an ad and only records the time, without counting toward
        // adsCount. Later calls need more than the timeout since the last allowed ad, so exactly
        // 45000 ms is still refused. Example: ads allowed at 0, 46, 92, 138 and 184 s push
        // adsCount to 4 at 184 s, so the next ad needs more than 239 s. The longer timeout is
        // never reset during the process.
        if (lasttime == 0) {
            lasttime = System.currentTimeMillis();
            return true;
        }
        if ((System.currentTimeMillis() - lasttime) > timeout) {
            lasttime = System.currentTimeMillis();
            if (++adsCount > 3) {
                timeout = 55 * 1000;
            }
            return true;
        }
        return false;
    }

}
