package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

/** Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ad is ever served. */
public abstract class AppOpenAd {
    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd appOpenAd) {
        }
    }

    /** Takes the request; no ad is ever loaded, so the callback is never called. */
    public static void load(Context context, String adUnitId, AdRequest adRequest, AppOpenAdLoadCallback callback) {
    }

    public abstract void show(Activity activity);
}
