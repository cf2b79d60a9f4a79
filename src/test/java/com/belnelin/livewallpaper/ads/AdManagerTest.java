/*
 * Checks AdManager inside a started StartingCheck run by Robolectric. It covers the empty state
 * right after the ads are created, the pacing timer, the interstitial's use of that timer,
 * converting drawables to bitmaps, clearing saved native ad images, and the close button of the
 * full-screen native interstitial. Each test resets the timer's static fields first and then takes
 * the singleton instance.
 */
package com.belnelin.livewallpaper.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.belnelin.livewallpaper.hq.R;
import com.belnelin.livewallpaper.hq.StartingCheck;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private StartingCheck activity;
    private AdManager adManager;

    @Before
    public void setUp() {
        // The timer's state is static and outlives a test: start each from none.
        AdManager.lasttime = 0;
        // These fields are set through reflection rather than assigned directly; 45000 ms is the
        // first pace the timer test expects.
        ReflectionHelpers.setStaticField(AdManager.class, "adsCount", 0);
        ReflectionHelpers.setStaticField(AdManager.class, "timeout", 45000L);
        activity = Robolectric.buildActivity(StartingCheck.class).setup().get();
        adManager = AdManager.getInstance();
    }

    /** Makes the last allowed ad the given time ago. */
    private static long ago(long ms) {
        // Moving lasttime back by ms is enough, because adsTimer measures from it. The stamp is
        // returned so a test can check afterwards whether a call moved it.
        AdManager.lasttime = System.currentTimeMillis() - ms;
        return AdManager.lasttime;
    }

    @Test
    public void createAdsStartsEverySourceWithNothingServed() {
        assertNotNull(adManager.getBanner());
        assertFalse(adManager.isLoadedAdmobBanner());
        assertFalse(adManager.haveVideo());
        assertFalse(adManager.haveOfferWall());
        assertFalse(adManager.haveExitAd());

        // With nothing loaded, asking for a video or an offerwall must leave the dark background
        // hidden.
        adManager.showVideo();
        adManager.showOfferWall("user");
        assertEquals(View.GONE, activity.findViewById(R.id.dark_background).getVisibility());
    }

    @Test
    public void adsTimerPacesAt45SecondsThen55AfterMoreThanThree() {
        // lasttime is 0 here, so the first call is far past any pace and passes; it then records
        // the current time, so an immediate second call fails.
        assertTrue("the first call passes", AdManager.adsTimer());
        assertFalse(AdManager.adsTimer());
        ago(44000);
        assertFalse(AdManager.adsTimer());
        // Three more passes, each 45.1 s after the last allowed ad.
        for (int i = 0; i < 3; i++) {
            ago(45100);
            assertTrue(AdManager.adsTimer());
        }
        // At 50 s the next call still passes under the 45 s pace. The call after it, also at 50 s,
        // fails because the pace has risen to 55 s, and 55.1 s passes again.
        ago(50000);
        assertTrue("three so far: 45 s", AdManager.adsTimer());
        ago(50000);
        assertFalse("more than three: 55 s", AdManager.adsTimer());
        ago(55100);
        assertTrue(AdManager.adsTimer());
    }

    @Test
    public void showInterstitialRespectsTheTimerUnlessToldToIgnoreIt() {
        // 10 s is inside the pace, so neither call moves lasttime: the timer blocks the first, and
        // the second, which ignores the timer, does not stamp it either.
        long last = ago(10000);
        adManager.showInterstitial(false);
        assertEquals(last, AdManager.lasttime);
        adManager.showInterstitial(true);
        assertEquals(last, AdManager.lasttime);
        // 46 s is past the 45 s pace, so a normal call passes and stamps a new lasttime.
        last = ago(46000);
        adManager.showInterstitial(false);
        assertTrue(AdManager.lasttime > last);
    }

    @Test
    public void drawableToBitmapKeepsABitmapAndSizesTheRest() {
        Bitmap bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        // A BitmapDrawable comes back as its own bitmap, the same object rather than a copy.
        assertSame(bitmap, AdManager.DrawableToBitmap(new BitmapDrawable(activity.getResources(), bitmap)));
        // A ColorDrawable has no intrinsic size, so it is drawn on a 1 x 1 bitmap that takes its
        // colour.
        Bitmap drawn = AdManager.DrawableToBitmap(new ColorDrawable(Color.RED));
        assertEquals(1, drawn.getWidth());
        assertEquals(1, drawn.getHeight());
        assertEquals(Color.RED, drawn.getPixel(0, 0));
    }

    @Test
    public void refreshingNativeAdsClearsSavedImagesOnceALoadWasPosted() throws IOException {
        File dir = new File(activity.getFilesDir(), "native");
        File saved = new File(dir, "mainImageNativeAd.png");
        assertTrue(dir.mkdirs() && saved.createNewFile());
        // Points the manager at a folder under the app's files that holds one saved image.
        adManager.SetNativeAdsPath(dir.getPath());
        // Refreshing alone leaves the file in place; destroy_Native_AdMob then deletes it and
        // hides the wrapper that the test made visible.
        adManager.refresh_Native_AdMob();
        assertTrue(saved.exists());
        View wrapper = activity.findViewById(R.id.native_ad_wrapper);
        wrapper.setVisibility(View.VISIBLE);
        adManager.destroy_Native_AdMob();
        assertFalse(saved.exists());
        assertEquals(View.GONE, wrapper.getVisibility());
    }

    @Test
    public void nativeFullScreenInterstitialClosesFromItsCloseButton() {
        AdMobNativeFullScreenInterstitial interstitial = activity.findViewById(R.id.native_fullscreen_interstitial);
        assertFalse(interstitial.isNativeAdLoaded());
        interstitial.setVisibility(View.VISIBLE);
        // The click reaches the listener set during startup, which hides the interstitial even
        // though no ad was ever loaded.
        activity.findViewById(R.id.interstitial_close).performClick();
        assertFalse(interstitial.isVisible());
    }
}
