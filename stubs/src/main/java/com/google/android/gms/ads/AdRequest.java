package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ad is ever served. */
public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        /**
         * Drops the flag, which the SDK keeps in the request.
         */
        public Builder tagForChildDirectedTreatment(boolean childDirected) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
