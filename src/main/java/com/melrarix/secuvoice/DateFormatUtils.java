package com.melrarix.secuvoice;

import android.content.Context;

import com.melrarix.secuvoice.vodafone.R;

import java.util.Calendar;
import java.util.Date;

import org.a.a.d.a;
import org.a.a.d.b;

public final class DateFormatUtils {
    private static final b dayFormat = a.a("dd.MM.yyyy");
    private static final b timeFormat = a.a("HH:mm");

    public static String formatTime(long millis) {
        return timeFormat.a(millis);
    }

    public static String formatRelativeDate(Context context, long millis) {
        Date date = new Date(millis);
        if (date.after(startOfDay(0))) {
            return context.getResources().getString(R.string.today);
        } else if (date.after(startOfDay(1))) {
            return context.getResources().getString(R.string.yesterday);
        } else {
            return dayFormat.a(millis);
        }
    }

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
