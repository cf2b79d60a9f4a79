package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ad is ever served. */
public class VideoOptions {
    private VideoOptions() {
    }

    public static class Builder {
        /**
         * Drops the flag, which the SDK keeps.
         */
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
