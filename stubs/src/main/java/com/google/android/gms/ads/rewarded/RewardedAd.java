package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/** Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ad is ever served. */
public abstract class RewardedAd {
    /** Takes the request; no ad is ever loaded, so the callback is never called. */
    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback callback) {
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity, OnUserEarnedRewardListener listener);
}
