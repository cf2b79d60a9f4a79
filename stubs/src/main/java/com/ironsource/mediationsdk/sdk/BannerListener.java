package com.ironsource.mediationsdk.sdk;

import com.ironsource.mediationsdk.logger.IronSourceError;

/** Stand-in for the IronSource mediation SDK, which no registry here serves: no ad is ever served. */
public interface BannerListener {
    void onBannerAdLoaded();

    void onBannerAdLoadFailed(IronSourceError error);

    void onBannerAdClicked();

    void onBannerAdScreenPresented();

    void onBannerAdScreenDismissed();

    void onBannerAdLeftApplication();
}
