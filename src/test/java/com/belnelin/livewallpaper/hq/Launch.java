/*
 * Runs the app end to end without assertions. It starts StartingCheck, waits past the splash, taps
 * Continue, prints every button shown and saves a screenshot. It then starts the wallpaper
 * service, drives its engine through creation, a screen-sized surface and visibility, and saves
 * the thirtieth frame. Both images go under target, so the run expects that folder to exist in the
 * working directory.
 */
package com.belnelin.livewallpaper.hq;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start: does the host's part, with Robolectric as the host. The launcher opens StartingCheck;
 * the wallpaper picker binds SnowLiveWallpaper, and the compositor draws its engine's frames.
 * Run by `mvn -q test -Dtest=Launch`; it checks nothing, it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void launch() throws Exception {
        StartingCheck activity = Robolectric.buildActivity(StartingCheck.class).setup().get();
        // Continue appears after about three seconds of real time; sleeping past that and then
        // idling the main looper runs the delayed post.
        Thread.sleep(3300);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.continue_btn).performClick();
        View screen = activity.getWindow().getDecorView();
        printButtons(screen);
        // The decor view is drawn onto a bitmap of the size it was laid out at during setup.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        save(shot, "target/start.png");

        SnowLiveWallpaper service = Robolectric.setupService(SnowLiveWallpaper.class);
        SnowLiveWallpaper.SnowEngine engine = (SnowLiveWallpaper.SnowEngine) service.onCreateEngine();
        // The calls come in the order a host makes them, so the engine has its size before it is
        // shown and drawn.
        engine.onCreate(engine.getSurfaceHolder());
        DisplayMetrics display = service.getResources().getDisplayMetrics();
        engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, display.widthPixels, display.heightPixels);
        engine.onVisibilityChanged(true);
        Bitmap frame = Bitmap.createBitmap(display.widthPixels, display.heightPixels, Bitmap.Config.ARGB_8888);
        // Each pass advances the flakes and redraws onto the same bitmap, so only the last frame
        // is saved; the engine's own frame loop is not used.
        for (int i = 0; i < 30; i++) {
            engine.update();
            engine.draw(new Canvas(frame));
        }
        save(frame, "target/wallpaper.png");
    }

    private static void printButtons(View view) {
        // isShown is false inside hidden containers, so only buttons the screen actually displays
        // are printed.
        if (view instanceof Button && view.isShown())
            System.out.println("button: " + ((Button) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                printButtons(((ViewGroup) view).getChildAt(i));
    }

    private static void save(Bitmap bitmap, String path) throws IOException {
        // try-with-resources closes the file even if compression fails; PNG is lossless, so the
        // quality of 100 has no effect.
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + path);
    }
}
