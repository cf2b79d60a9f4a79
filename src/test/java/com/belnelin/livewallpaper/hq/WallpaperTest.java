/*
 * Checks the snow wallpaper's engine and its parts on a 320 x 470 surface. It covers the theme
 * background and the flake kinds, fall speed, settings applied live, the sideways push from
 * scrolling, rebuilding on a size change, stopping the frame loop, wrapping at the edges, the
 * pulse of bitmap flakes, and BitmapScaler's cover scaling. Settings are written to the
 * package-named preferences before an engine is created. Pixels are matched by colour closeness,
 * and flake positions are taken from a Canvas subclass that records draw calls instead of
 * painting.
 */
package com.belnelin.livewallpaper.hq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.IntPredicate;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    static final int W = 320, H = 470;
    /**
     * Background colours of the b01 and b02 themes; pixels are matched against them within a
     * margin.
     */
    static final int B01 = Color.rgb(13, 42, 74), B02 = Color.rgb(16, 64, 40);

    private SnowLiveWallpaper service;
    private SnowLiveWallpaper.SnowEngine engine;
    private SharedPreferences prefs;

    /**
     * Records where flakes are drawn: circles by their centre, bitmaps by their corner. The
     * background is the one bitmap drawn with no paint.
     */
    static class Recorder extends Canvas {
        final List<float[]> at = new ArrayList<>();

        @Override
        public void drawCircle(float cx, float cy, float radius, Paint paint) {
            at.add(new float[]{cx, cy});
        }

        @Override
        public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
            // Skipping bitmaps drawn without a paint leaves the background out, so the list's size
            // equals the number of flakes drawn.
            if (paint != null)
                at.add(new float[]{left, top});
        }
    }

    @Before
    public void setUp() {
        service = Robolectric.setupService(SnowLiveWallpaper.class);
        prefs = service.getSharedPreferences(service.getPackageName(), 0);
    }

    private void start(String numFlakes, boolean circles) {
        // commit writes synchronously, so the engine created next reads these values at once.
        prefs.edit().putString("numFlakes", numFlakes).putBoolean("useAllFlakes", circles).commit();
        engine = (SnowLiveWallpaper.SnowEngine) service.onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, W, H);
    }

    private Bitmap frame() {
        Bitmap bitmap = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        // Each frame advances the flakes before drawing them.
        engine.update();
        engine.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Positions come back in drawing order, which the tests compare index by index between calls.
     */
    private List<float[]> flakes() {
        Recorder recorder = new Recorder();
        engine.draw(recorder);
        return recorder.at;
    }

    static boolean near(int a, int b) {
        // Each channel must be within 7 of the target; alpha is ignored.
        return Math.abs(Color.red(a) - Color.red(b)) < 8 && Math.abs(Color.green(a) - Color.green(b)) < 8
                && Math.abs(Color.blue(a) - Color.blue(b)) < 8;
    }

    /** Pale, but never the pure white that only a circle flake paints. */
    static boolean flake(int p) {
        // Over 200 in every channel rules out the theme backgrounds, and excluding pure white
        // rules out circle flakes, so this counts bitmap-flake pixels.
        return p != Color.WHITE && Color.red(p) > 200 && Color.green(p) > 200 && Color.blue(p) > 200;
    }

    static int count(Bitmap bitmap, IntPredicate test) {
        int n = 0;
        for (int x = 0; x < bitmap.getWidth(); x++)
            for (int y = 0; y < bitmap.getHeight(); y++)
                if (test.test(bitmap.getPixel(x, y)))
                    n++;
        return n;
    }

    @Test
    public void drawsThemeBackgroundAndBitmapFlakes() {
        start("40", false);
        Bitmap bitmap = frame();
        // With bitmap flakes only, no pixel is pure white, and all 40 configured flakes are drawn.
        assertTrue(count(bitmap, p -> near(p, B01)) > 0);
        assertTrue(count(bitmap, WallpaperTest::flake) > 0);
        assertEquals(0, count(bitmap, p -> p == Color.WHITE));
        assertEquals(40, flakes().size());
    }

    @Test
    public void snowFallsBySnowWeight() {
        // Weight 2.0 must move every flake between 2.4 and 4.4 pixels down per update; circle
        // flakes are used so the recorded positions are centres.
        prefs.edit().putString("snowWeight", "2.0").commit();
        start("20", true);
        engine.update();
        List<float[]> before = flakes();
        engine.update();
        List<float[]> after = flakes();
        for (int i = 0; i < before.size(); i++) {
            float dy = after.get(i)[1] - before.get(i)[1];
            assertTrue("dy " + dy, dy >= 2.4f && dy <= 4.4f);
        }
    }

    @Test
    public void settingsApplyLive() {
        start("0", false);
        // No flakes means the whole frame is background, b01 at first; each committed change shows
        // in the next frame without a new engine.
        assertEquals(W * H, count(frame(), p -> near(p, B01)));

        prefs.edit().putString("theme", "b02").commit();
        assertEquals(W * H, count(frame(), p -> near(p, B02)));

        prefs.edit().putString("numFlakes", "30").commit();
        assertEquals(30, flakes().size());
        assertTrue(count(frame(), WallpaperTest::flake) > 0);

        prefs.edit().putBoolean("useAllFlakes", true).commit();
        // Switching to circle flakes brings pure white pixels, which bitmap flakes never paint.
        assertTrue(count(frame(), p -> p == Color.WHITE) > 0);
    }

    @Test
    public void scrollPushesFlakesSideways() {
        start("20", true);
        engine.update();
        List<float[]> a = flakes();
        engine.update();
        List<float[]> b = flakes();
        // A move of 0.25 with pages half a step apart pushes each flake 6.25 further left than its
        // own drift.
        engine.onOffsetsChanged(0.25f, 0, 0.5f, 0, 0, 0);
        engine.update();
        List<float[]> c = flakes();
        // A launcher with no pages reports a step of 0: the whole move pushes, 0.25 * 25 more.
        engine.onOffsetsChanged(0.5f, 0, 0, 0, 0, 0);
        engine.update();
        List<float[]> d = flakes();
        for (int i = 0; i < a.size(); i++) {
            float drift = b.get(i)[0] - a.get(i)[0];
            // A flake that wrapped this step sits at -40 or W, where the difference means nothing,
            // so it is skipped.
            if (c.get(i)[0] != -40 && c.get(i)[0] != W)
                assertEquals(drift - 6.25f, c.get(i)[0] - b.get(i)[0], 0.01f);
            if (d.get(i)[0] != -40 && d.get(i)[0] != W)
                assertEquals(drift - 12.5f, d.get(i)[0] - c.get(i)[0], 0.01f);
        }
    }

    @Test
    public void lifecycleRebuildsAndStopsTheLoop() {
        start("20", true);
        // A new size rebuilds the flakes inside it: every x is at most 100, and every y at most
        // 200 plus a margin of 3 for the update just run.
        engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 100, 200);
        engine.update();
        for (float[] p : flakes())
            assertTrue(p[0] <= 100 && p[1] <= 200 + 3);

        // The handler and runner are read by reflection and a frame is queued by hand; hiding the
        // engine, and later destroying it, must remove that frame and leave the looper idle.
        Handler handler = ReflectionHelpers.getField(service, "handler");
        Runnable runner = ReflectionHelpers.getField(engine, "runner");
        handler.postDelayed(runner, 1);
        engine.onVisibilityChanged(false);
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
        handler.postDelayed(runner, 1);
        engine.onDestroy();
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }

    @Test
    public void flakesWrapRoundTheEdges() {
        Bitmap snow = BitmapFactory.decodeResource(service.getResources(), R.drawable.snow1);
        Snowflake flake = new Snowflake(1, 1, 1f, 0, 10, snow, true);
        Recorder recorder = new Recorder();

        // A push of 1000 carries the flake past the right edge, so it is drawn next at -40; a push
        // back of 3000 carries it past the left edge, and it reappears at W.
        flake.addVX(1000);
        flake.update(W, H);
        flake.draw(recorder);
        assertEquals(-40, recorder.at.get(0)[0], 0);

        flake.addVX(-3000);
        flake.update(W, H);
        flake.draw(recorder);
        assertEquals(W, recorder.at.get(1)[0], 0);

        // Built with 1000f where the other flake has 1f, this flake leaves the bottom in one
        // update and is drawn at y -100.
        Snowflake fast = new Snowflake(1, 1, 1000f, 0, 10, snow, true);
        fast.update(W, H);
        fast.draw(recorder);
        assertEquals(-100, recorder.at.get(2)[1], 0);
    }

    @Test
    public void bitmapFlakesPulseInSize() {
        Bitmap snow = BitmapFactory.decodeResource(service.getResources(), R.drawable.snow1);
        Snowflake flake = new Snowflake(1, 1, 1f, 0, 40, snow, false);
        float size = ReflectionHelpers.getField(flake, "size");
        // With pulse speed 0, obj_size stays where the test sets it, so each draw scales the
        // bitmap by obj_size / obj_size_max: 20 of 20 gives the full size and 5 of 20 a quarter.
        ReflectionHelpers.setField(flake, "obj_size_speed", 0);
        ReflectionHelpers.setField(flake, "obj_size_min", 1);
        ReflectionHelpers.setField(flake, "obj_size_max", 20);
        int[] widths = new int[2];
        int[] pulses = {20, 5};
        for (int i = 0; i < 2; i++) {
            ReflectionHelpers.setField(flake, "obj_size", pulses[i]);
            flake.draw(new Recorder());
            // The width is read from the flake's bitmap after drawing, because drawing is what
            // resizes it.
            widths[i] = ReflectionHelpers.<Bitmap>getField(flake, "flakeBitmap").getWidth();
        }
        assertEquals((int) size, widths[0]);
        assertEquals((int) (size * 5 / 20), widths[1]);
    }

    @Test
    public void bitmapScalerCoversTheScreen() throws IOException {
        // These results imply a 90 x 160 asset: 1080 / 90 = 12 gives 1080 x 1920, 480 / 160 = 3
        // gives 270 x 480, and 0 x 0 keeps a width of 90.
        Bitmap wide = new BitmapScaler(service, service.getAssets(), "background/b01.jpg", 1080, 100).getScaled();
        assertEquals(1080, wide.getWidth());
        assertEquals(1920, wide.getHeight());
        Bitmap tall = new BitmapScaler(service, service.getAssets(), "background/b01.jpg", 100, 480).getScaled();
        assertEquals(270, tall.getWidth());
        assertEquals(480, tall.getHeight());
        Bitmap none = new BitmapScaler(service, service.getAssets(), "background/b01.jpg", 0, 0).getScaled();
        assertEquals(90, none.getWidth());
        // A missing asset must throw IOException out of the constructor; reaching the assertion
        // means nothing was thrown, and the test fails.
        try {
            new BitmapScaler(service, service.getAssets(), "background/none.jpg", W, H);
            assertFalse("a missing asset throws", true);
        } catch (IOException expected) {
        }
    }
}
