package com.facebook.ads;

import android.content.Context;

/** Stand-in for the Facebook Audience Network SDK, which no registry here serves: no ad is ever served. */
public class AudienceNetworkAds {
    /**
     * Does nothing here, while the SDK starts its own setup.
     */
    public static void initialize(Context context) {
    }
}
