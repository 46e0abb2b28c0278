/*
 * Auto-lock timer. scheduleLockTimeout arms an elapsed-realtime wakeup alarm that broadcasts
 * KEYSTORE_LOCK_ACTION after the configured lock time. onReceive handles that broadcast by locking
 * the key store when auto-lock is on. Its context and collaborator fields are filled from outside
 * before use.
 */
package com.melrarix.secuvoice.pin;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.melrarix.secuvoice.gcm.GcmRegistrar;
import com.melrarix.secuvoice.melrarix.core.AppCore;
import com.melrarix.secuvoice.melrarix.core.KeyStoreManager;
import com.melrarix.secuvoice.melrarix.core.LockSettings;

public class LockTimer
		extends BroadcastReceiver {

	private static final String TAG = LockTimer.class.getSimpleName();

	public Context context;

	GcmRegistrar gcmRegistrar;

	AppCore appCore;

	public AlarmManager alarmManager;

	LockSettings lockSettings;

	KeyStoreManager keyStore;

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("KEYSTORE_LOCK_ACTION".equalsIgnoreCase(intent.getAction())) {
			// Both conditions are checked when the alarm fires, so turning auto-lock off after
			// scheduling still prevents the lock.
			if (keyStore.isUnlocked() && lockSettings.isUseAutoLock()) {
				keyStore.lock();
			}
			// This step depends only on GCM availability and runs whether or not the key store was
			// just locked.
			if (gcmRegistrar.isAvailable()) {
				AppCore core = this.appCore;
				core.running = false;
				core.updateState();
			}
		}
	}

	public final void scheduleLockTimeout() {
		// Request code 0 and the same action make this PendingIntent match earlier ones, so cancel
		// removes any pending alarm and each call restarts the countdown.
		PendingIntent intent = PendingIntent.getBroadcast(context, 0,
				new Intent("KEYSTORE_LOCK_ACTION"), PendingIntent.FLAG_CANCEL_CURRENT);
		alarmManager.cancel(intent);
		if (lockSettings.isUseAutoLock()) {
			// Example: with elapsedRealtime at 1,000,000 ms and a lock time of 60,000, the alarm
			// fires at 1,060,000; the lock time is therefore treated as milliseconds.
			long triggerTime = SystemClock.elapsedRealtime() + lockSettings.getLockTime();
			alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerTime, intent);
		}
	}
}
