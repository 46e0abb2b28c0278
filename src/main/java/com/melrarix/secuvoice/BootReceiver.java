/*
 * Receives a broadcast and, without reading the intent, starts the splash screen activity in a new
 * task.
 */
package com.melrarix.secuvoice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        SplashScreenActivity_.builder(context).flags(Intent.FLAG_ACTIVITY_NEW_TASK).start();
    }
}
