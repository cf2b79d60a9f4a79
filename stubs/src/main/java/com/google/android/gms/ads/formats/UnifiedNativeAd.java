package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

import java.util.List;

/** Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ad is ever served. */
public abstract class UnifiedNativeAd {
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract Image getIcon();

    public abstract List<Image> getImages();
}
