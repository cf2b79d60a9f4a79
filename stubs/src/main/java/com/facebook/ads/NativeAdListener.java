package com.facebook.ads;

/** Stand-in for the Facebook Audience Network SDK, which no registry here serves: no ad is ever served. */
public interface NativeAdListener {
    void onMediaDownloaded(Ad ad);

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
