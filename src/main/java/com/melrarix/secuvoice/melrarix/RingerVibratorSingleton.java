/*
 * Builds the one shared RingerVibrator on the application context. It wires in the audio and
 * vibrator services, the app instance, the shared TonePlayerSingleton and the proximity helper.
 */
package com.melrarix.secuvoice.melrarix;

import android.content.Context;
import android.media.AudioManager;
import android.os.Vibrator;

import com.melrarix.secuvoice.SecuVOICE_;
import com.melrarix.secuvoice.call.ProximitySensorHelper;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RingerVibratorSingleton
        extends RingerVibrator {

    private static RingerVibratorSingleton instance;
    private Context appContext;

    private RingerVibratorSingleton(Context context)
    {
        appContext = context;
    }

    public static RingerVibratorSingleton getInstance(Context context) {
        if (instance == null) {
            // The view notifier is suspended while init_ runs and put back afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance = new RingerVibratorSingleton(context.getApplicationContext());
            instance.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance;
    }

    private void init_() {
        audioManager = ((AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE));
        vibrator = ((Vibrator) appContext.getSystemService(Context.VIBRATOR_SERVICE));
        app = SecuVOICE_.getInstance();
        // stopAll stops this TonePlayerSingleton instance, which is the same one every other
        // getInstance caller receives.
        tonePlayer = TonePlayerSingleton.getInstance(appContext);
        sensorListener = ProximitySensorHelper.getInstance(appContext);
        context = appContext;
    }

}
