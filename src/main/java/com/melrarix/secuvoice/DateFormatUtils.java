/*
 * Formats timestamps for display: a clock time as HH:mm, and a date as a localized today or
 * yesterday label or else as dd.MM.yyyy.
 */
package com.melrarix.secuvoice;

import android.content.Context;

import com.melrarix.secuvoice.vodafone.R;

import java.util.Calendar;
import java.util.Date;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public final class DateFormatUtils {
    private static final DateTimeFormatter dayFormat = DateTimeFormat.forPattern("dd.MM.yyyy");
    private static final DateTimeFormatter timeFormat = DateTimeFormat.forPattern("HH:mm");

    public static String formatTime(long millis) {
        return timeFormat.print(millis);
    }

    public static String formatRelativeDate(Context context, long millis) {
        Date date = new Date(millis);
        // Anything after midnight today is labelled today; e.g. at 15:30, a 09:00 timestamp from
        // the same day takes this branch.
        if (date.after(startOfDay(0))) {
            return context.getResources().getString(R.string.today);
        } else if (date.after(startOfDay(1))) {
            return context.getResources().getString(R.string.yesterday);
        } else {
            return dayFormat.print(millis);
        }
    }

    /**
     * Returns midnight numDaysAgo days before today: clearing HOUR and AM_PM together puts the
     * 12-hour clock at 00, then the day is moved back, and Calendar rolls over month and year as
     * needed.
     */
    private static Date startOfDay(int numDaysAgo) {
        Calendar startDate = Calendar.getInstance();
        startDate.set(Calendar.HOUR, 0);
        startDate.set(Calendar.MINUTE, 0);
        startDate.set(Calendar.SECOND, 0);
        startDate.set(Calendar.AM_PM, 0);
        startDate.add(Calendar.DAY_OF_MONTH, numDaysAgo * (-1));
        return startDate.getTime();
    }
}
