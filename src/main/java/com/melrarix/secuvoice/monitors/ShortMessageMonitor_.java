/*
 * Holds the single ShortMessageMonitor for the process and gives it the application context. No
 * receiver is registered here, so SMS arrive only between startListening and stopListening.
 */
package com.melrarix.secuvoice.monitors;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Process-wide single instance bound to the application context.
 */
public final class ShortMessageMonitor_ extends ShortMessageMonitor {

    private static ShortMessageMonitor_ instance;
    private Context appContext;

    private ShortMessageMonitor_(Context context) {
        appContext = context;
    }

    public static ShortMessageMonitor_ getInstance(Context context) {
        if (instance == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance = new ShortMessageMonitor_(context.getApplicationContext());
            instance.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance;
    }

    private void init_() {
        // startListening and stopListening register and unregister the receiver with this
        // application context.
        this.context = appContext;
    }
}
