/*
 * Creates the single ConnectionMonitor for the process on the first getInstance call. It takes the
 * connectivity service from the application context, records the current connected flag and
 * network key, and only then registers for connectivity broadcasts.
 */
package com.melrarix.secuvoice.monitors;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Process-wide single instance bound to the application context.
 */
public final class ConnectionMonitor_ extends ConnectionMonitor {

    private static ConnectionMonitor_ instance;
    private Context appContext;

    private ConnectionMonitor_(Context context) {
        appContext = context;
    }

    public static ConnectionMonitor_ getInstance(Context context) {
        if (instance == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // Later calls return this instance and ignore the context passed to them.
            instance = new ConnectionMonitor_(context.getApplicationContext());
            instance.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance;
    }

    private void init_() {
        // Must be set before isConnected and currentNetworkKey below, because both query it.
        connectivityManager = ((ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE));
        this.context = appContext;
        // The state is taken before registering, so the sticky broadcast reports no change.
        connected = isConnected();
        networkKey = currentNetworkKey();
        context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
