package com.ironsource.mediationsdk;

import android.app.Activity;

import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

/** Stand-in for the IronSource mediation SDK, which no registry here serves: no ad is ever served. */
public class IronSource {
    /**
     * Every method here is empty or returns false, so the listeners are never kept or called,
     * unlike the SDK.
     */
    public static void init(Activity activity, String appKey) {
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    public static void loadBanner(IronSourceBannerLayout banner) {
    }

    public static void setInterstitialListener(InterstitialListener listener) {
    }

    public static void loadInterstitial() {
    }

    public static boolean isInterstitialReady() {
        return false;
    }

    public static void showInterstitial() {
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
    }

    public static boolean isRewardedVideoAvailable() {
        return false;
    }

    public static void showRewardedVideo() {
    }

    public static void setOfferwallListener(OfferwallListener listener) {
    }

    public static void getOfferwallCredits() {
    }

    public static boolean isOfferwallAvailable() {
        return false;
    }

    public static void showOfferwall(String placementName) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
