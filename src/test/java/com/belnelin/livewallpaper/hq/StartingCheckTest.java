/*
 * Drives StartingCheck through Robolectric the way a person would. It covers the splash and its
 * Continue button, the set-wallpaper flow and its result, the check for whether this app's
 * wallpaper is running, each menu button's outgoing intent, the launch counter kept in
 * preferences, Back while an interstitial is showing, and the Home broadcast. The helpers find
 * views by a predicate or by displayed text, so buttons are clicked by label, and started
 * activities are read from the shadow. The controller is kept so the activity can be stopped and
 * started again.
 */
package com.belnelin.livewallpaper.hq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnelin.livewallpaper.ads.AdManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.function.Predicate;

@RunWith(RobolectricTestRunner.class)
public class StartingCheckTest {
    private ActivityController<StartingCheck> controller;
    private StartingCheck activity;
    private ShadowActivity shadow;

    @Before
    public void setUp() {
        // setup runs create, start and resume, so the launch counter already reads 1 when a test
        // begins.
        controller = Robolectric.buildActivity(StartingCheck.class).setup();
        activity = controller.get();
        shadow = shadowOf(activity);
    }

    /** The first view in the tree that passes the test. */
    static View find(View view, Predicate<View> test) {
        // Searches depth first, parent before children, so a matching parent is returned before
        // its children are examined and the first match among siblings wins.
        if (test.test(view))
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), test);
                if (found != null)
                    return found;
            }
        return null;
    }

    static View byText(View root, String text) {
        // contentEquals compares the text whatever CharSequence type the view holds, including a
        // Spanned, for which String.equals would return false.
        return find(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    /** Clicks the button that shows the text, as a person would, and returns what it started. */
    private Intent click(String text) {
        byText(activity.findViewById(android.R.id.content), text).performClick();
        // getNextStartedActivity consumes the intent, so each click returns only what it started,
        // or null if it started nothing.
        return shadow.getNextStartedActivity();
    }

    private void restart() {
        // Runs onStop then onStart without pause and resume; the counter test relies on this to
        // count another launch.
        controller.stop();
        controller.start();
    }

    @Test
    public void splashShowsContinueAfterThreeSecondsAndContinueShowsTheMenu() throws InterruptedException {
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(activity.getColor(R.color.status_bar_color), activity.getWindow().getStatusBarColor());
        assertEquals(View.GONE, activity.findViewById(R.id.continue_btn).getVisibility());
        // The splash runs on real time, so the test sleeps past three seconds and then runs the
        // delayed work by idling the main looper.
        Thread.sleep(3300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.splash_progress).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.continue_btn).getVisibility());

        // A stamp of 1 is long past, so a timer-checked show would pass and overwrite it; finding
        // it still 1 at the end shows that Continue's interstitial skips the timer.
        AdManager.lasttime = 1;
        activity.findViewById(R.id.continue_btn).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.activity_intro).getVisibility());
        ViewGroup banner = activity.findViewById(R.id.admobbanner);
        // Whether the banner loaded depends on the run, so both outcomes are accepted, but a
        // visible container must hold the manager's banner as its first child.
        if (banner.getVisibility() == View.VISIBLE)
            assertEquals(AdManager.getInstance().getBanner(), banner.getChildAt(0));
        else
            assertEquals(0, banner.getChildCount());
        assertEquals(View.GONE, activity.findViewById(R.id.antive_baner).getVisibility());
        assertEquals("the interstitial ignores the timer", 1, AdManager.lasttime);
    }

    @Test
    public void setWallpaperOpensThePreviewAndAConfirmedSetAsksForAnInterstitial() {
        // The click starts the live-wallpaper picker for a result, naming this app's service, and
        // stores a static flag in the package-named preferences.
        activity.findViewById(R.id.butSingle).performClick();
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(101, started.requestCode);
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, started.intent.getAction());
        assertEquals(new ComponentName(activity, SnowLiveWallpaper.class),
                started.intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        assertTrue(activity.getSharedPreferences(activity.getPackageName(), 0).getBoolean("static", false));

        AdManager.lasttime = 0;
        // A cancelled picker leaves lasttime at 0. Only RESULT_OK asks for an interstitial, which
        // passes the timer from 0 and stamps the current time.
        shadow.receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertEquals(0, AdManager.lasttime);
        shadow.receiveResult(started.intent, Activity.RESULT_OK, null);
        assertTrue(AdManager.lasttime > 0);
    }

    @Test
    public void chkWalpRunComparesTheRunningWallpaperWithThisApp() {
        activity.findViewById(R.id.butSingle).performClick();
        // Before any wallpaper is set the check finds this app not running; once WallpaperManager
        // reports this app's service, the next click sets WallpRunning.
        assertFalse(activity.WallpRunning);
        // Granted because setting a wallpaper component requires this permission.
        shadowOf(activity.getApplication()).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        WallpaperManager.getInstance(activity).setWallpaperComponent(new ComponentName(activity, SnowLiveWallpaper.class));
        activity.findViewById(R.id.butSingle).performClick();
        assertTrue(activity.WallpRunning);
    }

    @Test
    public void settingsButtonOpensSnowSettings() {
        Intent intent = click("Settings");
        assertEquals(SnowSettings.class.getName(), intent.getComponent().getClassName());
        // After Settings the counter holds 99, a value from which the next start resets it to 0.
        assertEquals("99", activity.read("intx"));
    }

    @Test
    public void shareRateMoreCrossSpinAndExit() {
        Intent share = click("Share");
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the store page for this package, built from getPackageName.
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                sent.getStringExtra(Intent.EXTRA_TEXT));

        // The counter is set to 5 before Rate, More apps and Spin so each can be seen to reset it
        // to 0.
        activity.write("5", "intx");
        assertEquals(Uri.parse("market://details?id=" + activity.getPackageName()), click("Rate").getData());
        assertEquals("0", activity.read("intx"));

        // The cross-promotion button opens the URI from its string resource.
        assertEquals(Uri.parse(activity.getString(R.string.buttonCross3)), click("Our app 3").getData());

        // Activity checking is off by default, so the market link is started even though nothing
        // resolves it.
        assertEquals("market", click("More apps").getData().getScheme());
        // With no store app to take market: links, More falls back to the web.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub:Example+Studio"));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        // With checking on, starting an intent that nothing resolves throws
        // ActivityNotFoundException; only the web address was registered, so the market link fails
        // and the web intent is started instead.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.write("5", "intx");
        // The counter is reset on the web fallback path as well.
        assertEquals(web.getData(), click("More apps").getData());
        assertEquals("0", activity.read("intx"));

        activity.write("5", "intx");
        click("Spin");
        assertEquals("0", activity.read("intx"));
        click("Exit");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startCounterResetsPastTenAndAfterNinetyNine() {
        // The start during setup counted one launch, and each restart adds one.
        assertEquals("1", activity.read("intx"));
        restart();
        assertEquals("2", activity.read("intx"));
        // From 10 the next start gives 0 rather than 11, and from 99 it gives 0 as well.
        activity.write("10", "intx");
        restart();
        assertEquals("0", activity.read("intx"));
        activity.write("99", "intx");
        restart();
        assertEquals("0", activity.read("intx"));
    }

    @Test
    public void backClosesAShowingInterstitialThenTheActivity() {
        View interstitial = activity.findViewById(R.id.native_fullscreen_interstitial);
        interstitial.setVisibility(View.VISIBLE);
        // The first Back only hides the interstitial and keeps the activity; the second, with
        // nothing showing, finishes it.
        activity.onBackPressed();
        assertEquals(View.GONE, interstitial.getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeKeyMakesTheNextResumeTryAnAppOpenAd() {
        App.onResumeFlag = false;
        // A recent-apps reason must not set the flag. Broadcasts are delivered on the main looper,
        // hence the idle after each send.
        activity.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "recentapps"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(App.onResumeFlag);
        activity.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(App.onResumeFlag);
        // Pause then resume runs onResume again, which must see the flag and clear it.
        controller.pause().resume();
        assertFalse(App.onResumeFlag);
    }
}
