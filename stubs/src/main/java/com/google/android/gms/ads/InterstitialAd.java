package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ad is ever served. */
public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public boolean isLoading() {
        return false;
    }

    /**
     * Always false, because loadAd keeps nothing here.
     */
    public boolean isLoaded() {
        return false;
    }

    public void loadAd(AdRequest adRequest) {
    }

    public void show() {
    }
}
