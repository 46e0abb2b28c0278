/*
 * Handles incoming GCM messages by waking the device and then arming the lock timeout. It also
 * starts or resumes the app core. Its fields are filled in by the subclass's onCreate before any
 * message arrives.
 */
package com.melrarix.secuvoice.gcm;

import android.os.Bundle;
import android.os.PowerManager;

import com.google.android.gms.gcm.GcmListenerService;
import com.melrarix.secuvoice.pin.LockTimer;
import com.melrarix.secuvoice.melrarix.core.AppCore;

public class GcmService extends GcmListenerService {

    private static final String TAG = GcmListenerService.class.getSimpleName();

    private PowerManager.WakeLock wakeLock;

    AppCore core;

    PowerManager powerManager;

    LockTimer lockTimer;

    Integer wakeLockTimeout;

    @Override
    public void onMessageReceived(String from, Bundle data) {
        // The wake lock is created once per service instance and reused for later messages.
        if (wakeLock == null) {
            wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE |
                    PowerManager.ACQUIRE_CAUSES_WAKEUP, TAG);
        }

        // Acquiring only when the lock is not held keeps repeated messages from stacking
        // acquisitions. Each acquisition is released by the timeout.
        if(!wakeLock.isHeld()) {
            wakeLock.acquire(wakeLockTimeout);
        }

        lockOnMessage(data.toString());
    }

    @Override
    public void onMessageSent(String msgId) {

    }

    @Override
    public void onSendError(String msgId, String error) {

    }

    @Override
    public void onDeletedMessages() {

    }

    // The generated subclass runs this on the main thread
    void lockOnMessage(String message){
        // The lock timeout is scheduled on every message, whether the core was already running or
        // not.
        lockTimer.scheduleLockTimeout();
        if(core.isRunning()) {
            AppCore.resume();
        } else {
            core.start();
        }
    }


}
