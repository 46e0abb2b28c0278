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

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Alarm receiver that locks the key store and refreshes the core state.
 */
public class LockTimer
		extends BroadcastReceiver {

	private static final String TAG = LockTimer.class.getSimpleName();

	public Context context;

	GcmRegistrar gcmStatus;

	AppCore lockController;

	public AlarmManager alarmManager;

	LockSettings lockSettings;

	KeyStoreManager keyStore;

	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("KEYSTORE_LOCK_ACTION".equalsIgnoreCase(intent.getAction())) {
			// Locks only when the store is open and locking is enabled.
			if (keyStore.isUnlocked() && lockSettings.isUseAutoLock()) {
				keyStore.lock();
			}
			// Done only while registered. running is cleared before updateState reads the state.
			if (gcmStatus.isAvailable()) {
				AppCore core = this.lockController;
				core.running = false;
				core.updateState();
			}
		}
	}

	public final void scheduleLockTimeout2() {
		PendingIntent intent = PendingIntent.getBroadcast(context, 0,
				new Intent("KEYSTORE_LOCK_ACTION"), PendingIntent.FLAG_CANCEL_CURRENT);
		// Any pending alarm is cancelled first, so each call restarts the timeout. With locking
		// disabled, no alarm remains.
		alarmManager.cancel(intent);
		if (lockSettings.isUseAutoLock()) {
			// The timeout is added to elapsed milliseconds; for example, 300000 fires five minutes
			// from now.
			long triggerTime = SystemClock.elapsedRealtime() + lockSettings.getLockTime();
			long diff = triggerTime - SystemClock.elapsedRealtime();
			// Wall-clock time is used only for formatting; the alarm uses triggerTime.
			long next = System.currentTimeMillis() + diff;
			new StringBuilder("scheduleLockTimeout() -> ").append(dateFormat.format(new Date(next)));
			alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerTime, intent);
		}
	}
}
