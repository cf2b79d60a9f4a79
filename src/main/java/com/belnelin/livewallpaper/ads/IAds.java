/*
 * Callbacks for a native interstitial opening and closing, a rewarded video, offerwall credits,
 * and native ad content passed on as a string.
 */
package com.belnelin.livewallpaper.ads;

/**
 * What AdManager reports back to the activity that created the ads.
 */
public interface IAds {
    void nativeInterstitialOpen();

    void nativeInterstitialClose();

    void videoRewarded();

    void onOfferwallAdCredited(int credits, int totalCredits, boolean totalCreditsFlag);

    void sendNativeAdContent(String content);
}
