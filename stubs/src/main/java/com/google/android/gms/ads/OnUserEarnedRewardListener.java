package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

/** Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ad is ever served. */
public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
