/*
 * Fills GcmService's fields when the service is created, and runs lockOnMessage on the main
 * looper.
 */
package com.melrarix.secuvoice.gcm;

import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;

import com.melrarix.secuvoice.pin.LockTimer_;
import com.melrarix.secuvoice.melrarix.core.AppCore_;
import com.melrarix.secuvoice.vodafone.R;

public final class GcmService_ extends GcmService {
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void lockOnMessage(final String message) {
        this.mainHandler.post(new Runnable() {
            public void run() {
                GcmService_.super.lockOnMessage(message);
            }
        });
    }

    @Override
    public void onCreate() {
        // The wake lock timeout is read from resources and passed to acquire on each message.
        wakeLockTimeout = getResources().getInteger(R.integer.gcm_precall_wakelock_timeout);
        powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        core = AppCore_.getInstance(this);
        lockTimer = LockTimer_.getInstance(this);
        // Every field is assigned before the parent's onCreate, so each is set before any message
        // is handled.
        super.onCreate();
    }
}
