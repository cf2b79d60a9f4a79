/*
 * Decodes the asset once in the constructor and keeps the result for getScaled.
 */
package com.belnelin.livewallpaper.hq;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads an asset image scaled, aspect kept, to cover width x height; what overflows is left for
 * the caller to crop. A width and height of 0 leave the image at its own size.
 */
public class BitmapScaler {
	private Bitmap scaled;

	public BitmapScaler(Context context, AssetManager assets, String path, int width, int height) throws IOException {
		// A missing path makes assets.open throw IOException out of the constructor; the finally
		// closes the stream even if decoding fails.
		InputStream in = assets.open(path);
		try {
			scaled = BitmapFactory.decodeStream(in);
		} finally {
			in.close();
		}
		// The larger ratio makes both sides reach their targets. For example, a 90 x 160 image
		// asked for 100 x 480 gets max(1.11, 3) = 3 and becomes 270 x 480, wider than asked.
		float scale = Math.max((float) width / scaled.getWidth(), (float) height / scaled.getHeight());
		if (scale > 0)
			scaled = Bitmap.createScaledBitmap(scaled, Math.round(scaled.getWidth() * scale), Math.round(scaled.getHeight() * scale), true);
	}

	public Bitmap getScaled() {
		return scaled;
	}
}
