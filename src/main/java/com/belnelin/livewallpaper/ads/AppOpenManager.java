/*
 * Tracks the most recently started activity through the application's lifecycle callbacks and uses
 * it as the host for an app-open ad. The constructor registers the callbacks itself, so creating
 * one instance is enough. showAdIfAvailable either shows a held ad or requests the next one, and
 * the load callback fills the field that the following call reads.
 */
package com.belnelin.livewallpaper.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.belnelin.livewallpaper.hq.BuildConfig;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Shows an app-open ad over the activity in front, and keeps one requested.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    private final Application application;
    private Activity currentActivity;
    /**
     * Set only by a successful load and cleared right after one show.
     */
    private AppOpenAd appOpenAd;

    public AppOpenManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    /**
     * A loaded ad is shown once and dropped; without one, or with no activity in front, an ad is
     * requested instead.
     */
    public void showAdIfAvailable() {
        if (appOpenAd != null && currentActivity != null) {
            appOpenAd.show(currentActivity);
            appOpenAd = null;
        } else {
            // A request never shows anything by itself; the loaded ad waits for the next call, so
            // the first call after startup only loads.
            AppOpenAd.load(application, BuildConfig.AdMob_App_Open_Resume, new AdRequest.Builder().build(),
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            appOpenAd = ad;
                        }
                    });
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only when the destroyed activity is the one held, so if an older activity is
        // destroyed after a newer one has started, the newer one stays.
        if (currentActivity == activity)
            currentActivity = null;
    }
}
