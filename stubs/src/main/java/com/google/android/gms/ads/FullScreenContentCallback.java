package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ad is ever served. */
public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
