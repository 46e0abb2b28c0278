/*
 * Combines accelerometer and proximity readings into a face-down gesture. It is first armed
 * (callbackFired) when a callback is set, the device is face up, nothing is near and the
 * accelerometer is ready. Later, a face-down accelerometer reading while something is near and the
 * listener is armed calls onTrigger. The first event from each sensor only marks that sensor ready
 * and its value is discarded. callbackFired is public and is only ever set to true in this class.
 */
package com.melrarix.secuvoice.call;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ProximitySensorListener implements SensorEventListener {

    private static final String TAG = ProximitySensorListener.class.getSimpleName();

    public ProximityCallback callback;
    public SensorManager sensorManager;
    public boolean callbackFired = false;
    public boolean proximityReady = false;
    public boolean accelerometerReady = false;

    private boolean isNear;
    private boolean faceDown;

    /**
     * Arms the callback once the device is face up, nothing is near
     * and the accelerometer has delivered a value.
     */
    private void fireCallbackIfReady() {
        if (!this.faceDown && !this.isNear && this.callback != null && this.accelerometerReady) {
            this.callbackFired = true;
        }
    }

    @Override
    public void onAccuracyChanged(final Sensor sensor, final int accuracy) {
    }

    @Override
    public void onSensorChanged(final SensorEvent event) {
        final int sensorType = event.sensor.getType();
        if (Sensor.TYPE_ACCELEROMETER == sensorType) {
            if (this.accelerometerReady) {
                // values[2] is the z-axis acceleration in m/s², positive when the screen faces up.
                // Readings between -9.5 and 0, such as -5 on a tilted device, leave faceDown
                // unchanged.
                final float z = event.values[2];
                if (z > 0.0F) {
                    // Device is face up
                    this.faceDown = false;
                    fireCallbackIfReady();
                } else if (z < -9.5F) {
                    // Device is face down
                    this.faceDown = true;
                    if (this.faceDown && this.isNear && this.callback != null && this.callbackFired) {
                        this.callback.onTrigger();
                    }
                }
            } else {
                // The first accelerometer event only marks the sensor ready; its reading is
                // dropped.
                this.accelerometerReady = true;
            }
        } else if (Sensor.TYPE_PROXIMITY == sensorType) {
            if (this.proximityReady) {
                final float dist = event.values[0];
                final float maxDist = event.sensor.getMaximumRange();
                // A reading counts as near when it is at least 0, below 9 and below the sensor's
                // maximum range. For example, with a 5 cm maximum, 0 is near and 5 is far.
                if (dist >= 0.0
                        && dist < 9.0F
                        && dist < maxDist) {
                    this.isNear = true;
                    fireCallbackIfReady();
                } else {
                    this.isNear = false;
                    fireCallbackIfReady();
                }
            } else {
                // The first proximity event is ignored too, so isNear stays false until the second
                // reading arrives.
                this.proximityReady = true;
            }
        }
    }

}
