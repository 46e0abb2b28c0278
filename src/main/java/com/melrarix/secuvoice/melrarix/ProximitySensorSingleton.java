/*
 * Supplies one shared ProximitySensorController on the application context. On first use it fills
 * in the sensor manager, the power manager and a proximity wake lock.
 */
package com.melrarix.secuvoice.melrarix;

import android.content.Context;
import android.hardware.SensorManager;
import android.os.PowerManager;

import org.androidannotations.api.view.OnViewChangedNotifier;

import java.lang.reflect.Field;

public final class ProximitySensorSingleton
        extends ProximitySensorController {

    private static ProximitySensorSingleton instance;
    private Context appContext;

    private ProximitySensorSingleton(Context context)
    {
        appContext = context;
    }

    public static ProximitySensorSingleton getInstance(Context context) {
        if (instance == null) {
            // The current view notifier is detached during init_ and restored afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance = new ProximitySensorSingleton(context.getApplicationContext());
            instance.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance;
    }

    private void init_() {
        sensorManager = ((SensorManager) appContext.getSystemService(Context.SENSOR_SERVICE));
        powerManager = ((PowerManager) appContext.getSystemService(Context.POWER_SERVICE));
        // The wake lock level is read by reflection from PowerManager.
        try {
            // Any exception in this block, such as the field being absent, leaves wakeLock null.
            // The base class then skips acquiring and releasing the lock.
            Field reflectedField = PowerManager.class.getDeclaredField("PROXIMITY_SCREEN_OFF_WAKE_LOCK");
            // The reflected static value is the wake lock level, and TAG names the lock.
            wakeLock = powerManager.newWakeLock(((Integer) reflectedField.get(null)).intValue(), TAG);
        }
        catch (Exception e) { }
    }

}
