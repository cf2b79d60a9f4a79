/*
 * Listens for the close-system-dialogs broadcast and sets the shared App flag only when its reason
 * extra is exactly homekey. Other reasons, such as recent apps, leave the flag as it was.
 */
package com.belnelin.livewallpaper.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belnelin.livewallpaper.hq.App;

/**
 * Marks a press of Home, so that the next onResume of StartingCheck tries an app-open ad.
 */
public class InnerRecevier extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())
                && "homekey".equals(intent.getStringExtra("reason")))
            App.onResumeFlag = true;
    }
}
