/*
 * Turns proximity readings into a held or released wake lock. A near reading acquires the lock and
 * sets the near flag. Any other reading releases the lock and clears the flag. The sensor manager
 * and wake lock are filled in by the singleton subclass; with no wake lock, readings only change
 * the flag.
 */
package com.melrarix.secuvoice.melrarix;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.PowerManager;

/* Class is to put proximity sensor related functions */

public class ProximitySensorController implements SensorEventListener
{
    static final String TAG = ProximitySensorController.class.getSimpleName();

    public SensorManager sensorManager;
    PowerManager powerManager;
    PowerManager.WakeLock wakeLock;

    private boolean nearProximity = false;

    public void onSensorChanged(SensorEvent inEvent)
    {
        Sensor sensor = inEvent.sensor;

        float distance = inEvent.values[0];
        float max = sensor.getMaximumRange();

        // A reading counts as near from 0 up to, but not reaching, both 5 and the sensor's maximum
        // range. For example, a sensor with a maximum of 5 that reports 5 when nothing is close
        // counts as far.
        if (distance >= 0 && distance < 5.0f && distance < max)
        {
            // The isHeld check keeps repeated near readings from acquiring the lock more than
            // once.
            if (this.wakeLock != null && !this.wakeLock.isHeld())
            {
                this.wakeLock.acquire();
            }

            this.nearProximity = true;
        }
        else
        {
            this.releaseLock();
        }
    }

    public void onAccuracyChanged(Sensor sensor, int accuracy)
    {
    }

    public final void releaseLock()
    {
        if (wakeLock != null && wakeLock.isHeld())
        {
            wakeLock.release();
        }

        this.nearProximity = false;
    }

    public final void stopListening()
    {
        sensorManager.unregisterListener(this);
    }

}
