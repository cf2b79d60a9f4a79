package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

/** Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ad is ever served. */
public abstract class RewardedAdLoadCallback {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdLoaded(RewardedAd rewardedAd) {
    }
}
