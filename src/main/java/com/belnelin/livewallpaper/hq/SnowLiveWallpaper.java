/*
 * Live wallpaper whose engine draws a background image, an optional foreground layer and a list of
 * snowflakes, redrawing on a Handler loop. Settings come from a SharedPreferences file named after
 * the package and go through init, which rebuilds the flakes and reloads the background. init runs
 * at engine creation, on every preference change and on every surface change. Each frame locks the
 * canvas, updates, draws and posts the runner again after delay ms. Hiding the wallpaper or
 * destroying the surface or engine removes the pending runner. The service width and height fields
 * are shared across engines and bound the flakes.
 */
package com.belnelin.livewallpaper.hq;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

public class SnowLiveWallpaper extends WallpaperService {
	private int width, height;
	private boolean drawForeground;
	/**
	 * Built with no Looper argument, so the runner is run on the thread that created the service.
	 */
	private final Handler handler = new Handler();
	private String lastSelectedImg = "";

	@Override
	public void onCreate() {
		super.onCreate();
 
	}

	@Override
	public Engine onCreateEngine() {
		return new SnowEngine(); 
	}

	@Override  
	public void onDestroy() {
		super.onDestroy();

		}
 
	class SnowEngine extends Engine implements SharedPreferences.OnSharedPreferenceChangeListener{
 
		private ArrayList<Snowflake> array;
		private int delay;
		private float prevX;
		private ScrollingBackground background = new ScrollingBackground();
		private ScrollingBackground foreground = new ScrollingBackground();
		private SharedPreferences prefs;
		final SnowLiveWallpaper owner = SnowLiveWallpaper.this;
		public void draw(Canvas canvas) { 
			background.draw(canvas);
			if (drawForeground )
			foreground.draw(canvas);

			// Flakes are drawn last so they appear over both image layers.
			Iterator<Snowflake> arrayIterator = this.array.iterator();
			while (arrayIterator.hasNext()) 
				arrayIterator.next().draw(canvas);
		}

		public void init(int flakeNumber, float snowWeight, int snowSize, int windSpeed, int fps, String theme,String BG, String FG, boolean roundFlakes, boolean fitBGImage, boolean useForeGround) {
			// On SDK 29 and lower the flake count is tripled, for example "5" gives 15 flakes.
			if(Build.VERSION.SDK_INT <= 29){
				flakeNumber = flakeNumber *3;

			}
			drawForeground=  useForeGround;

			prevX = 0.0f;
			// The list is reused and cleared, so update and draw see only the new flakes.
			if(array != null){
				array.clear();
			}
			else{
				array = new ArrayList<Snowflake>();
			}
			
			// The "update" setting is used as the delay in milliseconds between frames.
			delay = fps;
 
			for (int i = 0; i < (flakeNumber); i++) {
				// Picks a number from 1 to 9 and looks up drawable snowN by name; each flake
				// decodes its own bitmap.
				int drawable=new Random().nextInt(9)  + 1;
				int resId=getResources().getIdentifier("snow"+drawable,"drawable",getPackageName());
				// Flakes take the service width and height, which are 0 until the first
				// onSurfaceChanged, and that call runs init again.
				array.add(new Snowflake(SnowLiveWallpaper.this.width, SnowLiveWallpaper.this.height, snowWeight, windSpeed, snowSize, BitmapFactory.decodeResource(SnowLiveWallpaper.this.getResources(), resId),roundFlakes));
			}

			
			Resources resources = getApplicationContext().getResources();
        	DisplayMetrics metrics = resources.getDisplayMetrics();
        	float dpi = metrics.density;

        	Display display = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			int d_width,d_height;
			d_height=display.getHeight();  // deprecated
			d_width=display.getWidth();  // deprecated
			// Swaps so that d_width is the shorter side, for example 1920x1080 becomes 1080x1920.
			if (d_width>d_height) // turn to portrait mode
			{
				int pom =d_height;
				d_height=d_width;
				d_width=pom;
			}

        	background.initResolution(d_width, d_height, dpi);
        	background.init(getResources(),theme , 4,false);
       	
			lastSelectedImg = theme;      	
		}
 
		public SnowEngine() {
			// Both layers need a context before any asset init, so they get one at construction.
			background.initContext(owner.getBaseContext());
			foreground.initContext(owner.getBaseContext());
			
		}
 
		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
 
			setTouchEventsEnabled(true);
 
			prefs = owner.getSharedPreferences(owner.getPackageName(), 0);
			prefs.registerOnSharedPreferenceChangeListener(this);
			// A null key applies every setting once when the engine is created.
			this.onSharedPreferenceChanged(prefs, null);
		}
 
		@Override
		public void onDestroy() {
			super.onDestroy();
			prefs.unregisterOnSharedPreferenceChangeListener(this);
			// Removing the runner stops frames from being posted after the engine is gone.
			handler.removeCallbacks(runner);
		}

		/**
		 * Each flake gets a sideways push from the scroll step, (prevX - x) % offx * 25. For
		 * example, prevX 0.5, x 0.25 and offx 0.5 give 0.25 * 25 = 6.25. A step of 0 (no pages)
		 * takes the whole move, (prevX - x) * 25.
		 */
		@Override
		public void onOffsetsChanged(float x, float y, float offx, float offy, int ox, int oy) {
			Iterator<Snowflake> i = array.iterator();

			while(i.hasNext()) { 
				i.next().addVX((offx == 0 ? prevX - x : (prevX - x) % offx) * 25f);
			}

			// Kept so the next call pushes the flakes only by the change since this one.
			prevX = x;
		}
 
		@Override
		public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

			// The numeric settings are stored as strings and parsed here, so a value that is not a
			// number throws.
			this.init(Integer.parseInt(sharedPreferences.getString("numFlakes", "5")),
					Float.parseFloat(sharedPreferences.getString("snowWeight", "1.0")),
					Integer.parseInt(sharedPreferences.getString("snowSize", "60")),
					Integer.parseInt(sharedPreferences.getString("wind", "0")),
					Integer.parseInt(sharedPreferences.getString("update", "1")),
					sharedPreferences.getString("theme", "b01"),
					sharedPreferences.getString("themeBG", "background/01.jpg"),
					sharedPreferences.getString("themeFR", "fore/0front2.png"),
					sharedPreferences.getBoolean("useAllFlakes", false),
					sharedPreferences.getBoolean("fitOverlay", true),
					sharedPreferences.getBoolean("useForeGround", false)
					);
		}
 
		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width,int height)
		{
			Log.e("onSurfaceChanged",width+":"+height);
			super.onSurfaceChanged(holder, format, width, height);
			SnowLiveWallpaper.this.width = width;
			SnowLiveWallpaper.this.height = height;

			Context context = getApplicationContext();
			Resources resources = context.getResources();
        	DisplayMetrics metrics = resources.getDisplayMetrics();
        	float dpi = metrics.density;

			// get desired size of wallpaper
			WallpaperManager myWM = WallpaperManager.getInstance(context);
			// The background is sized to the wallpaper manager's desired size, and the init called
			// below sizes it again from the display.
			int desiredWPHeight = myWM.getDesiredMinimumHeight();
			int desiredWPWidth = myWM.getDesiredMinimumWidth();
        	background.initResolution(desiredWPWidth, desiredWPHeight, dpi);
			foreground.initResolution(desiredWPWidth, desiredWPHeight, dpi);
			if (lastSelectedImg != "")
				background.init(getResources(), lastSelectedImg, 4,false);

			// Rebuilds the flakes inside the new width and height.
			onSharedPreferenceChanged(prefs, null);
			
			// Draws the first frame at once and starts the loop.
			updateAndRender();
		}
		
		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			super.onSurfaceCreated(holder);
			

		}
 
		@Override
		public void onSurfaceDestroyed(SurfaceHolder surfaceHolder) {
			super.onSurfaceDestroyed(surfaceHolder);
			handler.removeCallbacks(runner);
		}
 
		@Override
		public void onVisibilityChanged(boolean visible) {
			// Becoming visible restarts the loop at once; hiding stops further frames from being
			// posted.
			if (visible)
				updateAndRender();
			else 
				handler.removeCallbacks(runner);
		}
 
		public void update()
		{
			background.update();

			Iterator<Snowflake> i = array.iterator();
			while(i.hasNext())
				i.next().update(width, height);
		}
 
		public void updateAndRender()
		{

			SurfaceHolder holder = this.getSurfaceHolder();

			try
			{
				Canvas c = holder.lockCanvas();
				// If no canvas is returned, nothing is drawn and no next frame is scheduled, so
				// the loop waits for the next visibility or surface change.
				if( c!=null )
				{
					try
					{
						update();
						draw(c);
					}
					finally
					{
						// The finally block unlocks the canvas even when update or draw throws.
						if( c!=null) holder.unlockCanvasAndPost(c);
						// schedule the next frame only after a successful lock
						handler.removeCallbacks(runner);
						// Removing before posting keeps at most one runner pending.
						handler.postDelayed(runner, delay);
					}
				}
			}
			catch(Exception e)
			{
				// Exceptions are printed rather than passed on to the wallpaper framework.
				e.printStackTrace();
			}
		}

		private final Runnable runner = new Runnable() 
		{
			@Override
			public void run()
			{
				updateAndRender();
			}
		};
	}
}
