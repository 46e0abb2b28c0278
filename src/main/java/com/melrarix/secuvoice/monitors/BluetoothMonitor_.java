/*
 * Creates one BluetoothMonitor per process on the first getInstance call. The instance is wired to
 * the shared AudioStateManager and registered for headset connection and SCO audio broadcasts on
 * the application context, so it outlives any single activity.
 */
package com.melrarix.secuvoice.monitors;

import android.bluetooth.BluetoothHeadset;
import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.melrarix.secuvoice.melrarix.AudioStateSingleton;

import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Process-wide single instance bound to the application context.
 */
public final class BluetoothMonitor_ extends BluetoothMonitor {

    private static BluetoothMonitor_ instance;
    private Context appContext;

    private BluetoothMonitor_(Context context) {
        appContext = context;
    }

    public static BluetoothMonitor_ getInstance(Context context) {
        if (instance == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // Keeps the application context, not the caller's, so the instance never holds on to
            // an activity.
            instance = new BluetoothMonitor_(context.getApplicationContext());
            instance.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance;
    }

    private void init_() {
        // Set before registering, so any broadcast delivered after registration finds
        // audioStateManager set.
        audioStateManager = AudioStateSingleton.getInstance(appContext);
        IntentFilter filter = new IntentFilter(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
        appContext.registerReceiver(this, filter);
    }
}
