/*
 * Points the preference manager at the package-named file before loading the settings screen from
 * XML, so the added rows read and write that file rather than the default one.
 */
package com.belnelin.livewallpaper.hq;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The wallpaper's settings, stored in the preferences file named after the package, which
 * SnowEngine listens on.
 */
public class SnowSettings extends PreferenceActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getPreferenceManager().setSharedPreferencesName(getPackageName());
		addPreferencesFromResource(R.xml.settings);
	}
}
