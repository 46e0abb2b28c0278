/*
 * Provides the single TimerHandler on the application context and runs each cancel, fire and
 * schedule call under its own partial wake lock, so the CPU stays awake while alarms and native
 * timers are updated. A new lock is created for each call and held only for the superclass method.
 * It is released in finally, even when that method throws.
 */
package com.melrarix.secuvoice.melrarix;

import android.app.AlarmManager;
import android.content.Context;
import android.os.PowerManager;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TimerHandler_
        extends TimerHandler
{

    private static TimerHandler_ instance;
    private PowerManager powerManager;

    private Context appContext;

    private TimerHandler_(Context context) {
        appContext = context;
    }

    public static TimerHandler_ getInstance(Context context) {
        if (instance == null) {
            // The view notifier is swapped out for the duration of init_ and restored afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance = new TimerHandler_(context.getApplicationContext());
            instance.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance;
    }

    private void init_() {
        // alarmManager and context are assigned before initializeTimer, which registers the
        // receiver through context. powerManager is set afterwards, so the wake-lock wrappers work
        // only after init_ completes.
        alarmManager = ((AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE));
        context = appContext;
        initializeTimer();
        powerManager = ((PowerManager) appContext.getSystemService(Context.POWER_SERVICE));
    }

    @Override
    public final int timerCancel(final int entryId) {
           PowerManager.WakeLock wakeLock = null;

            try {
                wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "TimerHandler.timerCancel");
                wakeLock.acquire();
                // The superclass method is synchronized, so the wake lock held here also covers
                // any time spent waiting for that monitor.
                return super.timerCancel(entryId);
            } finally {
                if (wakeLock != null) {
                    wakeLock.release();
                }
            }
    }

    @Override
    public final void timerFire(final int entryId, long calledUTCTime) {
        PowerManager.WakeLock wakeLock = null;

            try {
                wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "TimerHandler.timerFire");
                wakeLock.acquire();
                super.timerFire(entryId, calledUTCTime);
            } finally {
                if (wakeLock != null) {
                    wakeLock.release();
                }
            }
    }


    @Override
    public final int timerSchedule(final int entryId, int duration) {
        PowerManager.WakeLock wakeLock = null;

            try {
                wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "TimerHandler.timerSchedule");
                wakeLock.acquire();
                return super.timerSchedule(entryId, duration);
            } finally {
                if (wakeLock != null) {
                    wakeLock.release();
                }
            }
    }

}
