package com.ironsource.mediationsdk;

/** Stand-in for the IronSource mediation SDK, which no registry here serves: no ad is ever served. */
public class ISBannerSize {
    public static final ISBannerSize SMART = new ISBannerSize();

    private ISBannerSize() {
    }
}
