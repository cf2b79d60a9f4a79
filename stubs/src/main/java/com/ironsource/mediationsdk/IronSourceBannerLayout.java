package com.ironsource.mediationsdk;

import android.content.Context;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.sdk.BannerListener;

/** Stand-in for the IronSource mediation SDK, which no registry here serves: no ad is ever served. */
public class IronSourceBannerLayout extends FrameLayout {
    public IronSourceBannerLayout(Context context) {
        super(context);
    }

    /**
     * Drops the listener, which the SDK calls on banner events.
     */
    public void setBannerListener(BannerListener listener) {
    }
}
