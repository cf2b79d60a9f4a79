/*
 * Holds one bitmap and draws it at (offset, offset_top), or draws nothing while no bitmap is
 * loaded. The resource-id init decodes a drawable at 1/32 scale. The asset init loads
 * background/<id>.jpg scaled to the stored resolution and centres it for the current orientation.
 * initContext and initResolution have to be called before the asset init, and onOffsetsChanged can
 * then overwrite the horizontal position.
 */
package com.belnelin.livewallpaper.hq;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.Log;

import java.io.IOException;

public class ScrollingBackground {
	
	private float vx;
	private float x;
	private int scrWidth, scrHeight;
	private Context context;
	
	private Bitmap img;
	
	/**
	 * Horizontal draw position in pixels, set by init's centring or replaced directly by
	 * onOffsetsChanged.
	 */
	private float offset = 0;
	private float density;
	private int prevId = -99;
	private Activity activity;
	private int rate;
	private String prevIdstring  = "---";
	private float offset_top=0;
	
	public ScrollingBackground() { 
		x = 0;
		vx = 0;
	}

	public void draw(Canvas canvas) { 
		if (img == null)
			return;
		
		canvas.drawBitmap(img, offset, offset_top, null);
	}
	
	
	public void initContext(Context _context) {
		this.context = _context;
		
	}
	public void initActivity(Activity activity) {
		this.activity = activity;
	}
	public void initResolution(int _scrWidth, int _scrHeight, float density) {

		this.scrWidth = _scrWidth;
		this.scrHeight = _scrHeight;
		this.density = density;
	}
	
	/**
	 * Rounds dp times density, for example 10 dp at density 2.0 gives 20 px.
	 */
	private int dpToPx(int dp)	{
        return Math.round(dp * this.density);
    }

	public void init(Resources resources, int imgId, int rate){

		BitmapFactory.Options op = new BitmapFactory.Options();
		op.inDither = false;
		// Decodes at 1/32 of each side, so a 1080x1920 drawable comes out about 34x60.
		op.inSampleSize =32;
		op.inPurgeable = true;
		op.inInputShareable = true;
		op.inTempStorage = new byte[16 * 1024];
		if (img==null)
			img = BitmapFactory.decodeResource(resources, imgId,op);
		// prevId starts at -99, so the first call always decodes; later calls decode again only
		// when the id changes.
		if (imgId != prevId)
		{

			img = BitmapFactory.decodeResource(resources, imgId,op);
		}
			prevId = imgId;

		vx = 0;
		this.rate = rate;
	}

	/**
	 * Recycles the previous bitmap first, then loads assets "background/<imgId>.jpg" scaled to
	 * scrWidth x scrHeight. initContext and initResolution must have run before this.
	 */
	public  void init( Resources resources, String imgId, int rate,boolean rotation) {
		String TAG = "init";
		Log.e(TAG, imgId+":"+rate);

		if (img != null)
			img.recycle();
		img = null;
		BitmapFactory.Options op = new BitmapFactory.Options();
		op.inDither = false;
		op.inSampleSize =2;
		op.inPurgeable = true;
		op.inInputShareable = true;
		op.inTempStorage = new byte[16 * 1024];
			try {
				BitmapScaler scaledImage  = new BitmapScaler(context, context.getAssets(), "background/"+imgId+".jpg", scrWidth,scrHeight);
				img = scaledImage.getScaled();

			} catch (IOException  e){
				e.printStackTrace();

			}

		prevIdstring=imgId;
		// In landscape the stored width and height are swapped in the centring; in portrait,
		// scrWidth 1080 and an image 2160 wide give offset 540 - 1080 = -540, with the top fixed
		// at 0.
		if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
			{
			offset = (scrHeight / 2) -  (img.getWidth()/2);
			offset_top = (scrWidth / 2) -  (img.getHeight()/2);
			}
			else
			 {
			 offset = (scrWidth/2) -  (img.getWidth()/2);
			 offset_top = 0;


			}

		this.rate = rate;
	}

	public void onOffsetsChanged(float xOffset) {
		Log.e("offset",""+xOffset);
		this.offset = xOffset;
	}

	/**
	 * Only drops the reference, so draw does nothing until the next init.
	 */
	public void recycle(){
		if (img != null)
			img = null;
	}
	public void update() {
		// The speed is damped to 40% on each call, for example 10, then 4, then 1.6.
		vx *= 0.4; 

		// x only moves toward offset: up while it is below offset, and down while it is above.
		if (vx > 0 && !(x >= this.offset))  
		{

			x += vx; 
		}
		if (vx < 0 && (x > this.offset)) 
		{  
			x += vx; 
		}
	}
}
