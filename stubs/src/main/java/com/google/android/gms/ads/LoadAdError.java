package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ad is ever served. */
public class LoadAdError extends AdError {
    /**
     * Always returns this fixed text, unlike the SDK's per-error message.
     */
    public String getMessage() {
        return "no ad is served here";
    }
}
