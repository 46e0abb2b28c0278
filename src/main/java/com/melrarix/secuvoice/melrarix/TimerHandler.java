/*
 * Schedules numbered timers as wakeup alarms on the elapsed-realtime clock. When an alarm arrives
 * as a broadcast to this receiver, it passes the entry id to native code. timerSchedule and
 * timerCancel keep scheduledTimers in step with the alarms. timerFire fires an entry only while
 * its stored target time still matches the alarm's, so a cancel or reschedule in between drops the
 * stale alarm. context and alarmManager must be set, and initializeTimer called, before
 * scheduling, as the subclass does.
 */
package com.melrarix.secuvoice.melrarix;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.SystemClock;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class TimerHandler extends BroadcastReceiver
{
    static {
        // The native libraries load when the class initializes, before any native method here can
        // be called.
        NativeLibraryLoader.loadLibraries();
    }

    @SuppressWarnings("unused")
    private static final String TAG = TimerHandler.class.getSimpleName();
    private static final String TIMER_FIRE_ACTION = "TIMER_FIRE_ACTION";
    private static final String EXTRA_TIMER_ENTRY = "EXTRA_TIMER_ENTRY";
    private static final String EXTRA_TIMER_TIME = "EXTRA_TIMER_TIME";


    // which timers are set and when they fire
    private final Map scheduledTimers = new ConcurrentHashMap<Integer, Long>();

    AlarmManager alarmManager;
    Context context;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

    private PendingIntent getPendingIntentForTimer(final int entryId, final Long targetTimeout) {
        final Intent intent = new Intent(TIMER_FIRE_ACTION);
        final Uri uri = Uri.parse("timer://" + Integer.toString(entryId));
        intent.setData(uri);
        intent.putExtra(EXTRA_TIMER_ENTRY, entryId);

        // timerCancel passes null here, since only the action and the data decide which
        // PendingIntent matches.
        if (targetTimeout != null) {
            intent.putExtra(EXTRA_TIMER_TIME, targetTimeout);
        }
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    native private void initializeNativeDynamicEnvironment();
    native private int nativeTimerFire(final int entryId);

    private void printNextScheduledTimers() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("Scheduled Timers:");

        synchronized (scheduledTimers) {
            Set<Map.Entry> timerSet = scheduledTimers.entrySet();

            for (Map.Entry entry : timerSet) {
                stringBuffer.append("\nentryId: ").append(entry.getKey())
                        .append(" @ ").append(realTimeClockToDate((Long)entry.getValue()));
            }
        }
    }

    /* Converts a SystemClock.elapsedRealtime based timestamp to a wall clock date string
       by shifting it with the current difference between System.currentTimeMillis and
       SystemClock.elapsedRealtime.
    */
    private String realTimeClockToDate(long timeInRealSystemClock) {
        long currentRealtime = SystemClock.elapsedRealtime();
        // Example: with elapsedRealtime at 10000 and a stored target of 12500, the date shown is
        // the current wall-clock time plus 2500 ms.
        long correctedTime = System.currentTimeMillis() + (timeInRealSystemClock - currentRealtime);

        Date date = new Date(correctedTime);
        return sdf.format(date);
    }


    public void initializeTimer() {
        initializeNativeDynamicEnvironment();

        // register BroadCastReceiver
        IntentFilter filter = new IntentFilter(TIMER_FIRE_ACTION);
        // The filter needs the timer scheme, because an action-only filter does not match intents
        // that carry a data URI.
        filter.addDataScheme("timer");
        context.registerReceiver(this, filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if(TIMER_FIRE_ACTION.equalsIgnoreCase(action)) {
            // A missing id extra yields -1. Unless -1 was itself scheduled, timerFire then removes
            // nothing and fires nothing.
            int entryId = intent.getIntExtra(EXTRA_TIMER_ENTRY, -1);
            long timeout = intent.getLongExtra(EXTRA_TIMER_TIME, -1);
            if (!isTimerDue(entryId)) {
                return;
            }
            timerFire(entryId, timeout);
        }
    }

    // an alarm is never delivered before its trigger time, so a timer that is not yet due is not fired
    private boolean isTimerDue(final int entryId) {
        Object scheduled = scheduledTimers.get(entryId);
        if (!(scheduled instanceof Long)) {
            // With no stored time, the check passes, and timerFire then finds nothing to remove.
            return true;
        }
        return SystemClock.elapsedRealtime() >= (Long) scheduled;
    }

    synchronized public int timerCancel(final int entryId)
    {
        PendingIntent pendingIntent = getPendingIntentForTimer(entryId, null);
        alarmManager.cancel(pendingIntent);

        scheduledTimers.remove(entryId);
        printNextScheduledTimers();
        // Both timerCancel and timerSchedule always return 1.
        return 1;
    }

    void timerFire(final int entryId, long calledWithUTCTime) {

        // Removed only while it still holds this alarm's time: a reschedule in between stays.
        if(((ConcurrentHashMap) scheduledTimers).remove(entryId, calledWithUTCTime)) {
            nativeTimerFire(entryId);
        }
        printNextScheduledTimers();
    }

    synchronized public int timerSchedule(final int entryId, int duration)
    {
        long currentRealTimeClock = SystemClock.elapsedRealtime();

        long targetedUTCTime;
        // Durations are milliseconds on the elapsed-realtime clock, with a floor of 10. At elapsed
        // 5000, duration 3 targets 5010 and duration 250 targets 5250.
        if(duration < 10) {
            targetedUTCTime = currentRealTimeClock + 10;
        } else {
            targetedUTCTime = currentRealTimeClock + duration;
        }

        PendingIntent pendingIntent = getPendingIntentForTimer(entryId, targetedUTCTime);
        // Cancelling first and then setting replaces any earlier alarm for this entry. put
        // overwrites the stored time, so each entry has a single pending target.
        alarmManager.cancel(pendingIntent);
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, targetedUTCTime, pendingIntent);

        scheduledTimers.put(entryId, targetedUTCTime );

        printNextScheduledTimers();
        return 1;
    }
}
