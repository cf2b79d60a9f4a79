package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;

/** Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ad is ever served. */
public class NativeAdOptions {
    private NativeAdOptions() {
    }

    public static class Builder {
        /**
         * Drops the options, which the SDK keeps.
         */
        public Builder setVideoOptions(VideoOptions videoOptions) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
