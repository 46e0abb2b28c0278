/*
 * Process-wide LockTimer instance. getInstance creates it once from the application context, fills
 * its collaborators, registers it for KEYSTORE_LOCK_ACTION and schedules the first timeout; later
 * calls return the same object. Every broadcast it receives is handled under a partial wake lock,
 * so the CPU keeps running until the base handling finishes.
 */
package com.melrarix.secuvoice.pin;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

import com.melrarix.secuvoice.gcm.GcmRegistrar_;
import com.melrarix.secuvoice.melrarix.core.KeyStoreManager_;
import com.melrarix.secuvoice.melrarix.core.LockSettings_;
import com.melrarix.secuvoice.melrarix.core.AppCore_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LockTimer_
        extends LockTimer
{

    private Context appContext;
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static LockTimer_ instance;
    private PowerManager powerManager;

    private LockTimer_(Context context) {
        this.appContext = context;
    }

    public static LockTimer_ getInstance(Context context) {
        if (instance == null) {
            // No notifier is active while the singleton is built; the caller's notifier is
            // restored afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // Uses the application context, so the static instance holds no activity.
            instance = new LockTimer_(context.getApplicationContext());
            instance.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance;
    }

    private void init_() {
        alarmManager = ((AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE));
        appCore = AppCore_.getInstance(appContext);
        gcmRegistrar = GcmRegistrar_.getInstance(appContext);
        keyStore = KeyStoreManager_.getInstance(appContext);
        lockSettings = LockSettings_.getInstance(appContext);
        this.context = appContext;
        // The receiver is registered before the first alarm is armed, so the alarm's broadcast has
        // a listener.
        context.registerReceiver(this, new IntentFilter("KEYSTORE_LOCK_ACTION"));
        scheduleLockTimeout();
        powerManager = ((PowerManager) appContext.getSystemService(Context.POWER_SERVICE));
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        PowerManager.WakeLock wakelock = null;
        try {
            // The partial wake lock is released in finally even if the base handler throws, and
            // release is skipped if the lock was never created.
            wakelock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "LockTimer.onReceive");
            wakelock.acquire();
            super.onReceive(context, intent);
        } finally {
            if (wakelock!= null) {
                wakelock.release();
            }
        }
    }

}
