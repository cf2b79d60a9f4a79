package com.ironsource.mediationsdk.sdk;

import com.ironsource.mediationsdk.logger.IronSourceError;

/** Stand-in for the IronSource mediation SDK, which no registry here serves: no ad is ever served. */
public interface OfferwallListener {
    void onOfferwallOpened();

    void onOfferwallShowFailed(IronSourceError error);

    boolean onOfferwallAdCredited(int credits, int totalCredits, boolean totalCreditsFlag);

    void onGetOfferwallCreditsFailed(IronSourceError error);

    void onOfferwallAvailable(boolean available);

    void onOfferwallClosed();
}
