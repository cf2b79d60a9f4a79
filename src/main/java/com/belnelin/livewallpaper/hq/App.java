/*
 * Creates the single app-open manager at application start and keeps it, together with the Home
 * flag, in static fields that the activity and the receiver read.
 */
package com.belnelin.livewallpaper.hq;

import android.app.Application;

import com.belnelin.livewallpaper.ads.AppOpenManager;

public class App extends Application {
    /** Set when Home was pressed; StartingCheck.onResume clears it after one app-open ad try. */
    public static boolean onResumeFlag = false;
    public static AppOpenManager appOpenManagerResume;

    @Override
    public void onCreate() {
        super.onCreate();
        appOpenManagerResume = new AppOpenManager(this);
    }
}
