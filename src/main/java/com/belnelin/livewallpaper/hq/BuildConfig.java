package com.belnelin.livewallpaper.hq;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.snowman.livewallpaper.hq";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "f021";
  public static final int VERSION_CODE = 33;
  public static final String VERSION_NAME = "33.0";
  public static final String AdMob_App_Open = "YOUR_ADMOB_APP_OPEN_ID";
  public static final String AdMob_App_Open_Resume = "YOUR_ADMOB_APP_OPEN_RESUME_ID";
  public static final String AdMob_Interstitial = "YOUR_ADMOB_INTERSTITIAL_ID";
  public static final String AdMob_Native_baner = "YOUR_ADMOB_NATIVE_BANNER_ID";
  public static final String AdMob_Native_unified = "ca-app-pub-3940256099942544/2247696110";
  public static final String AdMob_key = "YOUR_ADMOB_APP_ID";
  public static final String AdmobNativeList = "ca-app-pub-3940256099942544/2247696110";
  public static final boolean CH_direct = false;
  public static final String FB_EXIT_BANNER = "YOUR_FB_EXIT_BANNER_ID";
  public static final String FB_EXIT_NATIVE = "YOUR_FB_EXIT_NATIVE_ID";
  public static final String Iron_Source = "YOUR_IRONSOURCE_APP_KEY";
  public static final String More_Apps_Uri = "https://play.google.com/store/apps/developer?id=Sample+Studio";
  public static final String NATIVE_EXIT_DIALOG_BACKGROUND_COLOR = "#000000";
  public static final String NATIVE_EXIT_DIALOG_BUTTON_COLOR = "#bfbaba";
  public static final String NATIVE_EXIT_DIALOG_BUTTON_TEXT_COLOR = "#5c5858";
  public static final String NATIVE_EXIT_DIALOG_CARD_BACKGROUND_COLOR = "#ffffff";
  public static final String NATIVE_EXIT_DIALOG_TITLE_COLOR = "#2e2c2c";
  public static final String flurry_key = "YOUR_FLURRY_API_KEY";
  public static final String ADMOB_EXIT_BANNER = "YOUR_ADMOB_EXIT_BANNER_ID";
  public static final String ADMOB_EXIT_NATIVE = "YOUR_ADMOB_EXIT_NATIVE_ID";
  public static final String Admob_Banner = "YOUR_ADMOB_BANNER_ID";
  public static final String Admob_Interstitial = "YOUR_ADMOB_INTERSTITIAL_ID";
  public static final String Admob_Native_Interstial = "YOUR_ADMOB_NATIVE_INTERSTITIAL_ID";
  public static final String Admob_Rewarded_Video = "ca-app-pub-3940256099942544/5224354917";
}
