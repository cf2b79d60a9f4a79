package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/** Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ad is ever served. */
public class AdLoader {
    private AdLoader() {
    }

    /**
     * Always false, because both load methods do nothing here, while the SDK reports true during a
     * request.
     */
    public boolean isLoading() {
        return false;
    }

    public void loadAd(AdRequest adRequest) {
    }

    public void loadAds(AdRequest adRequest, int count) {
    }

    public static class Builder {
        public Builder(Context context, String adUnitId) {
        }

        /**
         * The builder drops every listener and option given to it, all of which the SDK keeps.
         */
        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            return this;
        }

        public Builder withAdListener(AdListener adListener) {
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader();
        }
    }
}
