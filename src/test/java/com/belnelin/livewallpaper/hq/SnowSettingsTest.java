/*
 * Follows a setting from the menu to the wallpaper. It opens SnowSettings with the intent that the
 * Settings button started and checks its eight rows and their keys. It then picks the second theme
 * from the theme dialog and checks that an engine already running with no flakes redraws its whole
 * frame in that theme's colour. The engine is built before the choice is made, so the change must
 * reach a live engine through the shared preferences file.
 */
package com.belnelin.livewallpaper.hq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SnowSettingsTest {
    @Test
    public void listsTheRowsAndAChosenValueReachesARunningWallpaper() {
        StartingCheck start = Robolectric.buildActivity(StartingCheck.class).setup().get();
        StartingCheckTest.byText(start.findViewById(android.R.id.content), "Settings").performClick();
        Intent intent = shadowOf(start).getNextStartedActivity();
        SnowSettings settings = Robolectric.buildActivity(SnowSettings.class, intent).setup().get();

        ListView list = settings.getListView();
        String[] keys = {"numFlakes", "snowWeight", "snowSize", "wind", "update", "theme", "useAllFlakes", "ad"};
        // The adapter count equals the number of keys, so no rows exist beyond these eight; row 7,
        // the ad row, must hold an AdView somewhere in its view tree.
        assertEquals(keys.length, list.getAdapter().getCount());
        for (int i = 0; i < keys.length; i++)
            assertNotNull(keys[i], settings.findPreference(keys[i]));
        assertNotNull(StartingCheckTest.find(list.getAdapter().getView(7, null, list), v -> v instanceof AdView));

        SnowLiveWallpaper service = Robolectric.setupService(SnowLiveWallpaper.class);
        // With zero flakes every pixel is background, which the final count relies on.
        service.getSharedPreferences(service.getPackageName(), 0).edit().putString("numFlakes", "0").commit();
        SnowLiveWallpaper.SnowEngine engine = (SnowLiveWallpaper.SnowEngine) service.onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, WallpaperTest.W, WallpaperTest.H);

        // Row 5 is the theme row; item 1 in its dialog is the second entry, whose stored value the
        // next assertion expects to be b02.
        list.performItemClick(list.getAdapter().getView(5, null, list), 5, 5);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        shadowOf(dialog).clickOnItem(1);
        // The list posts the dialog's dismissal through its window, which runs no frames here.
        dialog.dismiss();
        // Idling the main looper runs the work the dismissal posted, so the chosen value is stored
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("b02", service.getSharedPreferences(service.getPackageName(), 0).getString("theme", null));

        Bitmap frame = Bitmap.createBitmap(WallpaperTest.W, WallpaperTest.H, Bitmap.Config.ARGB_8888);
        engine.draw(new Canvas(frame));
        // All W x H pixels must be near the b02 colour, so nothing of the previous theme may
        // remain.
        assertEquals(WallpaperTest.W * WallpaperTest.H, WallpaperTest.count(frame, p -> WallpaperTest.near(p, WallpaperTest.B02)));
    }
}
