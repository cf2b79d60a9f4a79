/*
 * Requests one exit native ad when constructed and keeps it for the life of the object.
 * showExitDialog inflates the exit layout, whose root must be a native ad view, fills its
 * headline, body and call-to-action from that ad, colours the card and title from build settings,
 * and wraps it in an alert dialog. Exit finishes the activity; Cancel only closes the dialog.
 * haveExitAd lets the caller check that the ad has arrived before asking for the dialog.
 */
package com.belnelin.livewallpaper.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.Button;
import android.widget.TextView;

import com.belnelin.livewallpaper.hq.BuildConfig;
import com.belnelin.livewallpaper.hq.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * The dialog shown on Back: an exit native ad with Exit and Cancel. The ad is requested as soon as
 * the dialog is created.
 */
public class ExitDialog {
    private final Activity activity;
    /**
     * Null until the load callback fires. No failure listener is set, so a failed load leaves it
     * null.
     */
    private UnifiedNativeAd exitAd;

    public ExitDialog(Activity activity) {
        this.activity = activity;
        new AdLoader.Builder(activity, BuildConfig.ADMOB_EXIT_NATIVE)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        exitAd = unifiedNativeAd;
                    }
                }).build().loadAd(new AdRequest.Builder().build());
    }

    public boolean haveExitAd() {
        return exitAd != null;
    }

    public void showExitDialog() {
        // Inflated with no parent because the dialog supplies the container; the cast holds only
        // while the layout's root is a UnifiedNativeAdView.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.exit_dialog, null);
        // Color.parseColor throws IllegalArgumentException if the build setting is not a colour
        // string such as #RRGGBB.
        adView.findViewById(R.id.exit_card).setBackgroundColor(Color.parseColor(BuildConfig.NATIVE_EXIT_DIALOG_CARD_BACKGROUND_COLOR));
        TextView headline = adView.findViewById(R.id.exit_headline);
        headline.setText(exitAd.getHeadline());
        headline.setTextColor(Color.parseColor(BuildConfig.NATIVE_EXIT_DIALOG_TITLE_COLOR));
        ((TextView) adView.findViewById(R.id.exit_body)).setText(exitAd.getBody());
        Button callToAction = adView.findViewById(R.id.exit_call_to_action);
        callToAction.setText(exitAd.getCallToAction());
        adView.setCallToActionView(callToAction);
        // The same ad object is bound again on every show; nothing here reloads it.
        adView.setNativeAd(exitAd);

        new AlertDialog.Builder(activity)
                .setView(adView)
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }
}
