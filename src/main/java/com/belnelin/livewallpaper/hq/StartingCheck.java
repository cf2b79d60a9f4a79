/*
 * Runs the start screen of a live wallpaper app: onCreate binds the layout views, starts native
 * and interstitial ad loads, creates the AdManager and sets a three-second timer that swaps the
 * spinner for a continue button. Pressing continue hides the intro overlay, chooses between the
 * cached native ad and the AdManager banner by a random coin flip, and then asks AdManager for an
 * interstitial. The button handlers open the system live wallpaper picker, store pages, sharing
 * and settings, and many of them write to the private file "intx", a start counter that onStart
 * increments and resets. Lifecycle callbacks forward pause and resume to AdManager, and a receiver
 * registered in onCreate is unregistered in onDestroy.
 */
package com.belnelin.livewallpaper.hq;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.belnelin.livewallpaper.ads.AdManager;
import com.belnelin.livewallpaper.ads.IAds;
import com.belnelin.livewallpaper.ads.InnerRecevier;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.leo.simplearcloader.SimpleArcLoader;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class StartingCheck extends Activity implements IAds {
	/**
	 * Set by chkWalpRun, and true only when the active live wallpaper's component matches this
	 * activity's component up to the last dot.
	 */
	public boolean WallpRunning = false;
	LinearLayout nativeBaner, admobBanner;
	/**
	 * Filled by the AdLoader callback. The continue handler displays only the first entry.
	 */
	private List<UnifiedNativeAd> mNativeAds = new ArrayList<UnifiedNativeAd>();
	private AdLoader adLoader;
	/**
	 * Matched in onActivityResult, so only the picker launched with this code can trigger the
	 * interstitial.
	 */
	final int REQUEST_SET_LIVE_WALLPAPER = 101;
	/**
	 * Cleared in buttonSpn and on onStart's reset path, each time just before show_Interstitial.
	 */
	public static boolean Interstitial_Prikazan = true;
	public static Context mContext;
	AdManager adManager;
	private InterstitialAd interstitialAd;
	private TextView continueButton;
	AlertDialog loader_dialog;
	private SimpleArcLoader splashProgress;
	String TAG = "cb";
	UnifiedNativeAdView adView;
	RelativeLayout activity_intro;
	Button butSingleWall;
	Button butMultiWall;
	LinearLayout layout;
	ScrollView scroll;
	int qtmp = 0;

	/**
	 * ComponentName.toString gives "ComponentInfo{package/class}". Both names are cut at their
	 * last dot, so a wallpaper service in this package, such as
	 * "ComponentInfo{com.belnelin.livewallpaper.hq/com.belnelin.livewallpaper.hq.SnowLiveWallpaper}",
	 * reduces to the same prefix as this activity's name. When no live wallpaper is set, the
	 * "test.test" default cuts to "test" and does not match.
	 */
	private void chkWalpRun() {
		Log.e("chkWalpRun", "FUNKCIJA");

		WallpaperManager wm = (WallpaperManager) getSystemService(WALLPAPER_SERVICE);
		WallpaperInfo wi = wm.getWallpaperInfo();

		String c1 = "test.test";

		if (wi != null)
			c1 = wi.getComponent().toString();

		String c2 = new ComponentName(this, this.getClass()).toString();


		Log.e("I1", c1);
		Log.e("I2", c2);

		// Shared by both loops, so the second cut starts from the first string's last dot
		// position.
		int lastDot = 0;

		// Cut both component names at their last dot and compare the prefixes
		for (int ix = 0; ix < c1.length(); ix++) {
			if (c1.charAt(ix) == '.') lastDot = ix;
		}

		c1 = c1.substring(0, lastDot);

		// lastDot is not reset, so this cut relies on c2 containing at least one dot. A component
		// name built from this package always has one.
		for (int ix = 0; ix < c2.length(); ix++) {
			if (c2.charAt(ix) == '.') lastDot = ix;
		}

		c2 = c2.substring(0, lastDot);

		Log.e("Kasnije_I1", c1);
		Log.e("Kasnije_I2", c2);

		if (c1 != null && c1.equals(c2))
			WallpRunning = true;
		else
			WallpRunning = false;

	}

	@Override
	public void onBackPressed() {
		// A showing native full-screen interstitial closes first. Then the exit dialog shows when
		// one is available, and otherwise the activity closes directly.
		if (adManager.onBackPressed())
			return;
		if(adManager.haveExitAd())
			adManager.showExitDialog();
		else
			finish();

	}

	InnerRecevier innerReceiver;

	/**
	 * Registers the asset views inside the native ad layout so populateNativeAdView can fill them.
	 * It must run after setContentView, or findViewById returns null and nothing is registered.
	 */
	private void initializeNativeBanner() {
		adView = findViewById(R.id.ad_view);
		if (adView != null) {
			adView.setIconView(adView.findViewById(R.id.ad_icon));
			adView.setMediaView(adView.findViewById(R.id.ad_media));
			adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
			adView.setBodyView(adView.findViewById(R.id.ad_body));
			adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action_view));
		}
	}

	private void showContinueButton() {
		continueButton.setVisibility(View.VISIBLE);
		splashProgress.setVisibility(View.GONE);
	}

	/**
	 * Fills headline, body, call-to-action and icon before setNativeAd, which attaches the ad to
	 * the already populated view.
	 */
	private void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
		adView.setVisibility(View.VISIBLE);
		((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
		((TextView) adView.getBodyView()).setText(nativeAd.getBody());
		((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
		// INVISIBLE keeps the icon's space in the layout, so the text does not shift when an ad
		// has no icon.
		if (nativeAd.getIcon() == null) {
			adView.getIconView().setVisibility(View.INVISIBLE);
		} else {
			((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
			adView.getIconView().setVisibility(View.VISIBLE);
		}
		adView.setNativeAd(nativeAd);
	}

	/**
	 * Requests one native ad per call but returns without a request once more than one ad is
	 * cached. Each ad that loads is appended to mNativeAds.
	 */
	public void loadNativeBanerAd() {

		if (mNativeAds.size() > 1) {
			return;
		}
		adLoader = new AdLoader.Builder(this, "ca-app-pub-0000000000000000/0000000000")
				.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
					@Override
					public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
						Log.e("MainActivity ringtones", "onUnifiedNativeAdLoaded: " + unifiedNativeAd.getBody());
						mNativeAds.add(unifiedNativeAd);
						adLoader.isLoading();
					}
				})
				.withAdListener(new AdListener() {
					@Override
					public void onAdFailedToLoad(int errorCode) {
						Log.e("MainActivity", "The previous native ad failed to load ringtone."
								+ " Attempting to load another." + errorCode);
					}
				}).build();


		adLoader.loadAds(new AdRequest.Builder().build(), 1);
	}

	/**
	 * setStatusBarColor exists only from Lollipop, and the window needs
	 * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS for the color to be drawn.
	 */
	public static void setStatusBarColor(Activity activity) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = activity.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(activity.getResources().getColor(R.color.status_bar_color));
		}
	}

	/**
	 * Creates the interstitial only once. Its listener reloads after a close or a failed load,
	 * which keeps a fresh ad pending.
	 */
	public void setInterstitialAd() {
		if (interstitialAd != null)
			return;

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
		interstitialAd.setAdListener(new AdListener() {
			public void onAdLoaded() {
			}

			public void onAdClosed() {
				loadInterstitialAd();
			}

			@Override
			public void onAdFailedToLoad(int i) {
				loadInterstitialAd();
			}
		});

		loadInterstitialAd();
	}

	/**
	 * Needs interstitialAd to be non-null, so setInterstitialAd must run first. A new request is
	 * skipped while one is loading or already loaded.
	 */
	public void loadInterstitialAd() {
		if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitialAd.loadAd(adRequest);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Locks portrait before super.onCreate and before the layout is inflated.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start);

		setStatusBarColor(this);

		// The application context is stored so the static field does not hold this activity.
		mContext = this.getApplicationContext();

		butSingleWall = findViewById(R.id.butSingle);
		splashProgress = findViewById(R.id.splash_progress);
		continueButton = findViewById(R.id.continue_btn);
		activity_intro = findViewById(R.id.activity_intro);
		nativeBaner = findViewById(R.id.antive_baner);
		pomView = findViewById(R.id.pomView);
		admobBanner = findViewById(R.id.admobbanner);

		// Swallow clicks on the intro overlay
		activity_intro.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			}
		});

		// The native request starts before initializeNativeBanner binds the views. That order
		// works because the ad is only placed later, when continue is pressed.
		loadNativeBanerAd();
		initializeNativeBanner();
		setInterstitialAd();
		continueButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				activity_intro.setVisibility(View.GONE);
				// randomNum is in 0..99. For 42 (even), the native ad shows if the loader has
				// finished and one is cached, and otherwise the AdManager banner is added. For 7
				// (odd), the banner shows if AdManager reports it loaded, and otherwise the native
				// ad shows if one is available; if neither is available, nothing is added.
				int randomNum = new Random().nextInt((100 - 0)) + 0;
				if (randomNum % 2 == 0) {
					if (adLoader != null)
						if (!adLoader.isLoading())
							if (mNativeAds.size() > 0) {
								nativeBaner.setVisibility(View.VISIBLE);
								pomView.setVisibility(View.VISIBLE);
								populateNativeAdView(mNativeAds.get(0), adView);
							} else {
								admobBanner.addView(adManager.getBanner(), new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
								admobBanner.setVisibility(View.VISIBLE);
							}
						else {
							admobBanner.addView(adManager.getBanner(), new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
							admobBanner.setVisibility(View.VISIBLE);
						}
					else {
						admobBanner.addView(adManager.getBanner(), new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
						admobBanner.setVisibility(View.VISIBLE);
					}
				} else {
					if (adManager.isLoadedAdmobBanner()) {
						admobBanner.addView(adManager.getBanner(), new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
						admobBanner.setVisibility(View.VISIBLE);
					} else {
						if (adLoader != null)
							if (!adLoader.isLoading())
								if (mNativeAds.size() > 0) {
									nativeBaner.setVisibility(View.VISIBLE);
									pomView.setVisibility(View.VISIBLE);
									populateNativeAdView(mNativeAds.get(0), adView);
								}
					}
				}
				// The interstitial request comes after the inline ad is placed.
				adManager.showInterstitial(true);

			}
		});

		// Assigned before onCreate returns, so onBackPressed, onPause, onResume and the continue
		// click all find a non-null manager.
		adManager = AdManager.getInstance();
		adManager.createAds(this, this);


		// TimerTask runs on a background thread, so the view change is posted back with
		// runOnUiThread after 3000 ms.
		Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showContinueButton();
					}
				});
			}
		}, 3000);


		innerReceiver = new InnerRecevier();

		// Listens for the system broadcast sent when system dialogs are dismissed, for example on
		// a home key press.
		IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		registerReceiver(innerReceiver, intentFilter);

	}

	/**
	 * Shown together with the native banner.
	 */
	Button pomView;

	/**
	 * Resets the "intx" start counter to zero.
	 */
	public void buttonSpn(View v) {

		Interstitial_Prikazan = false;
		write("0", "intx");
		show_Interstitial();

	}

	/**
	 * Each cross-promotion button opens the URL stored in its string resource and resets the start
	 * counter before leaving.
	 */
	public void buttonCross1(View v) {

		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(getString(R.string.buttonCross1)));
		write("0", "intx");
		startActivity(intent);
	}

	public void buttonCross2(View v) {

		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(getString(R.string.buttonCross2)));
		write("0", "intx");
		startActivity(intent);
	}

	public void buttonCross3(View v) {

		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(getString(R.string.buttonCross3)));
		write("0", "intx");
		startActivity(intent);
	}

	public void buttonCross4(View v) {

		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(getString(R.string.buttonCross4)));
		write("0", "intx");
		startActivity(intent);
	}

	public void buttonCross5(View v) {

		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(getString(R.string.buttonCross5)));
		write("0", "intx");
		startActivity(intent);
	}

	public void buttonShare(View v) {
		// Shares the app name and its Play Store page as plain text through the system chooser.
		share(getString(R.string.app_name) + " android app", "https://play.google.com/store/apps/details?id=" + getPackageName());
	}

	public void buttonRate(View v) {

		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://details?id="
				+ getPackageName()));
		write("0", "intx");
		startActivity(intent);
	}

	public void buttonMore(View v) {
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://developer?id=Example+Studio")));
		} catch (Exception e) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub:Example+Studio"));
			write("0", "intx");
			startActivity(intent);

		}

	}

	/**
	 * Writing "99" makes the next onStart read "099" as 99, count it to 100 (above ten) and take
	 * the reset path.
	 */
	public void buttonSettings(View v) {
		Intent intent = new Intent(this, SnowSettings.class);
		startActivity(intent);
		write("99", "intx");
	}

	public void buttonExit(View v) {
		finish();
	}

	/**
	 * Sets the counter to 99 like buttonSettings, and stores static=true with commit so the
	 * preference is written before the picker opens.
	 */
	public void buttonSingle(View v) {
		Log.e("buttonSingle", "CLICK");
		write("99", "intx");
		System.gc();
		Log.e("getPackageName", getPackageName());
		SharedPreferences.Editor ed1 = getSharedPreferences(getPackageName(),
				Activity.MODE_PRIVATE).edit();
		ed1.putBoolean("static", true);
		ed1.commit();

		chkWalpRun();
		// ACTION_CHANGE_LIVE_WALLPAPER exists from API 16, so older systems fall back to the
		// generic chooser. That chooser uses request code 0, which onActivityResult ignores.
		if (Build.VERSION.SDK_INT > 15) {
			Log.e("preIntent", "IF");
			Intent intent = new Intent();
			intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
			// The service class name is built from the package_name string resource plus
			// ".SnowLiveWallpaper".
			intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
					new ComponentName(getPackageName(), getString(R.string.package_name) + ".SnowLiveWallpaper"));
			startActivityForResult(intent, REQUEST_SET_LIVE_WALLPAPER);
		} else {
			Toast.makeText(this, "Please set Live Wallpaper manually.", Toast.LENGTH_LONG).show();
			Intent intent = new Intent();
			intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
			startActivityForResult(intent, 0);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.e("onActivityResult", "requestCode: " + requestCode + " senCode: " + REQUEST_SET_LIVE_WALLPAPER);
		// Only a confirmed wallpaper set shows the interstitial.
		if (requestCode == REQUEST_SET_LIVE_WALLPAPER && resultCode == RESULT_OK) {
			adManager.showInterstitial(false);
		}
	}

	public void share(String subject, String body) {
		final Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, body);
		startActivity(Intent.createChooser(intent, "Share"));
	}

	/**
	 * Replaces the file's whole content in MODE_PRIVATE. I/O errors are printed and swallowed, so
	 * callers get no signal.
	 */
	public void write(String text, String filename) {
		FileOutputStream fos = null;
		try {
			fos = openFileOutput(filename, MODE_PRIVATE);
			fos.write(text.getBytes());
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads available() bytes in one buffer. A missing file returns "", and onStart's "0" prefix
	 * turns that into 0.
	 */
	public String read(String filename) {
		String text = "";
		FileInputStream fis = null;
		try {
			fis = openFileInput(filename);
			byte[] bytes = new byte[fis.available()];
			while (fis.read(bytes) != -1) {
			}
			text = text + new String(bytes);
			fis.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return text;
	}

	@Override
	protected void onDestroy() {

		// Written before super.onDestroy, so this file reads "0" after the screen is destroyed.
		write("0", "FullScreenAdonCreate");
		super.onDestroy();

		// Removes the receiver registered in onCreate.
		if (innerReceiver != null)
			try {
				unregisterReceiver(innerReceiver);
			} catch (Error er) {
			}

	}

	void show_Interstitial() {
		return;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Count starts in a private file and reset after more than ten
		String filename = "intx";
		// The "0" prefix keeps Integer.valueOf from failing on an empty read: "" becomes "0" and
		// "7" becomes "07", which is 7.
		String zaint = "0" + read(filename);
		int zaintX = Integer.valueOf(zaint);
		zaintX = zaintX + 1;
		Log.e("onStart", "za reklamu " + zaintX);
		write("" + zaintX, filename);
		// A stored 10 becomes 11 here, which takes this path and writes the counter back to "0".
		if (zaintX > 10) {
			Interstitial_Prikazan = false;
			show_Interstitial();
			write("0", filename);
		}


	}

	@Override
	protected void onPause() {
		super.onPause();
		adManager.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		adManager.onResume();
		// The flag is cleared after showing, so the app-open ad appears at most once per time the
		// flag is set.
		if (App.onResumeFlag) {
			App.appOpenManagerResume.showAdIfAvailable();
			App.onResumeFlag = false;
		}
	}

	/**
	 * True only when an active network exists and is connected or connecting.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo() != null &&
				cm.getActiveNetworkInfo().isConnectedOrConnecting();
	}

	/**
	 * This screen takes no action on the IAds callbacks below.
	 */
	@Override
	public void nativeInterstitialOpen() {

	}

	@Override
	public void nativeInterstitialClose() {

	}

	@Override
	public void videoRewarded() {

	}

	@Override
	public void onOfferwallAdCredited(int i, int i1, boolean b) {

	}

	@Override
	public void sendNativeAdContent(String url) {

	}
}
