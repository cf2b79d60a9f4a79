package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ad is ever served. */
public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener adListener) {
    }

    /**
     * Does nothing, so the listener is never called, unlike the SDK.
     */
    public void loadAd(AdRequest adRequest) {
    }

    public void destroy() {
    }
}
