/*
 * Provides one shared AudioStateManager on the application context and fills in its AudioManager,
 * lock settings and context on first request. Later calls return the same instance.
 */
package com.melrarix.secuvoice.melrarix;

import android.content.Context;
import android.media.AudioManager;

import com.melrarix.secuvoice.melrarix.core.LockSettings_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AudioStateSingleton
        extends AudioStateManager
{

    private static AudioStateSingleton instance;
    private Context appContext;

    private AudioStateSingleton(Context context) {
        appContext = context;
    }

    public static AudioStateSingleton getInstance(Context context) {
        if (instance == null) {
            // The current view notifier is detached while init_ runs and restored right after, so
            // the setup does not report to it.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance = new AudioStateSingleton(context.getApplicationContext());
            instance.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance;
    }

    private void init_() {
        // init_ assigns the fields that the base class methods read. isBluetoothHeadsetConnected
        // needs the settings set here.
        audioManager = ((AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE));
        settings = LockSettings_.getInstance(appContext);
        context = appContext;
    }

}
