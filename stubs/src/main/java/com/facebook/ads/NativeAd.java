package com.facebook.ads;

import android.content.Context;

/** Stand-in for the Facebook Audience Network SDK, which no registry here serves: no ad is ever served. */
public class NativeAd implements Ad {
    public NativeAd(Context context, String placementId) {
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    /** Takes the request; no ad is ever loaded, so the listener is never called. */
    public void loadAd(NativeLoadAdConfig config) {
    }

    public static class NativeLoadAdConfig {
        private NativeLoadAdConfig() {
        }
    }

    public static class NativeAdLoadConfigBuilder {
        /**
         * Drops the listener, which the SDK keeps to report load events.
         */
        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener) {
            return this;
        }

        public NativeLoadAdConfig build() {
            return new NativeLoadAdConfig();
        }
    }
}
