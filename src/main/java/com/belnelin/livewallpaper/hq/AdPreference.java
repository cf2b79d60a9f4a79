/*
 * A preference row that adds a medium-rectangle AdMob banner below the default preference content.
 * Each time the row view is built it destroys the previous banner and makes a new one.
 */
package com.belnelin.livewallpaper.hq;

import android.app.Activity;
import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdPreference extends Preference {
    private AdView adView;

    public AdPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AdPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdPreference(Context context) {
        super(context);
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        LinearLayout layout;
        View _view = super.onCreateView(parent);
        // The cast needs the root of the default preference layout to be a LinearLayout.
        layout = (LinearLayout) _view;

        // The AdView is built with this context, so the preference must live inside an Activity.
        Activity context = (Activity) getContext();
        // The banner of the row view made before is destroyed with it.
        if (adView != null)
            adView.destroy();
        adView = new AdView(context);
        adView.setAdUnitId(context.getResources().getString(R.string.IDBANNER));
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.addView(adView, lp);
        // The request is tagged for child-directed treatment before the banner loads into the new
        // view.
        adView.loadAd(new AdRequest.Builder().tagForChildDirectedTreatment(true).build());
        return _view;
    }
}
