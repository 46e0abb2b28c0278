/*
 * Stops ringing feedback and reports the system vibrate-on-ring preference. As a
 * ProximityCallback, it stops vibration, tones and proximity listening when its trigger fires.
 */
package com.melrarix.secuvoice.melrarix;

import android.content.Context;
import android.media.AudioManager;
import android.os.Vibrator;
import android.provider.Settings;

import com.melrarix.secuvoice.SecuVOICE;
import com.melrarix.secuvoice.call.ProximityCallback;
import com.melrarix.secuvoice.call.ProximitySensorListener;

/* Class is just to put methods for Ringer and Vibrator  related functions */

public class RingerVibrator implements ProximityCallback {

    private static final String TAG = RingerVibrator.class.getSimpleName();

    /**
     * Vibrator patterns are in milliseconds and alternate wait and vibrate. ringPattern waits 0,
     * buzzes 200, pauses 500, then buzzes 200. alertPattern waits 0, buzzes 2000, then pauses
     * 1500.
     */
    public static final long[] ringPattern = {0, 200, 500, 200};
    public static final long[] alertPattern = {0, 2000, 1500};

    public AudioManager audioManager;

    public Vibrator vibrator;
    public SecuVOICE app;

    Context context;

    public TonePlayer tonePlayer;

    public ProximitySensorListener sensorListener;

    public final void stopAll() {
        vibrator.cancel();
        tonePlayer.stopAll();
        // After unregistering, clearing the callback and the ready and fired flags returns the
        // proximity listener to its unarmed state.
        sensorListener.callback = null;
        sensorListener.sensorManager.unregisterListener(sensorListener);
        sensorListener.accelerometerReady = false;
        sensorListener.proximityReady = false;
        sensorListener.callbackFired = false;
    }

    public final boolean shouldVibrateOnRing() {
        try
        {
            // Only a stored value of exactly 1 maps to true.
            return Settings.System.getInt(context.getContentResolver(), "vibrate_when_ringing") == 1;
        }
        catch (Settings.SettingNotFoundException e)
        {
            // A missing setting counts as vibrate-on, the same as the value 1.
            return true;
        }
    }

    @Override
    public final void onTrigger() {
        stopAll();
    }
}
