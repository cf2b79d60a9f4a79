package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for the Facebook Audience Network SDK, which no registry here serves: no ad is ever served. */
public class NativeAdLayout extends FrameLayout {
    public NativeAdLayout(Context context) {
        super(context);
    }
}
