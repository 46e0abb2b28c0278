/*
 * Keeps one process-wide ProximitySensorListener that holds the application context and the system
 * SensorManager. The first getInstance call creates it, and later calls return that same object
 * and ignore their context argument. The current OnViewChangedNotifier is set to null during
 * construction and restored afterwards.
 */
package com.melrarix.secuvoice.call;

import android.content.Context;
import android.hardware.SensorManager;

public final class ProximitySensorHelper extends ProximitySensorListener {

    private static ProximitySensorHelper instance;
    private Context context;

    private ProximitySensorHelper(final Context context) {
        this.context = context;
    }

    public static ProximitySensorHelper getInstance(final Context context) {
        if (instance == null) {
            final org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier((org.androidannotations.api.view.OnViewChangedNotifier) null);
            // Stores the application context, so the singleton does not hold on to the caller's
            // activity.
            final ProximitySensorHelper helper = new ProximitySensorHelper(context.getApplicationContext());
            instance = helper;
            helper.sensorManager = (SensorManager) helper.context.getSystemService(Context.SENSOR_SERVICE);
            org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }

        return instance;
    }

}
