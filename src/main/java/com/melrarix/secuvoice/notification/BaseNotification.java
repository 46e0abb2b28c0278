/*
 * Builds a notification whose tap opens the subclass's intent as a launcher main entry, with a
 * shared title and a text chosen by unreadCount. Subclass hooks are called only inside build(), so
 * they can rely on the context set by the constructor.
 */
package com.melrarix.secuvoice.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.melrarix.secuvoice.vodafone.R;

/**
 * Shared base for count-based notifications. Subclasses supply the id, icon, texts and target
 * intent. unreadCount must be set before build().
 */
public abstract class BaseNotification extends NotificationCompat.Builder {
    protected Context context;
    int unreadCount;
    public BaseNotification(Context context) {
        super(context);
        this.context = context;
    }
    @Override
    public Notification build() {
        Intent intent = createIntent();
        intent.addCategory("android.intent.category.LAUNCHER");
        intent.setAction("android.intent.action.MAIN");
        // The request code is the notification id, so each subclass gets its own pending intent,
        // and FLAG_UPDATE_CURRENT replaces the extras of one left from an earlier build.
        setContentIntent(PendingIntent.getActivity(context, getNotificationId(), intent, PendingIntent.FLAG_UPDATE_CURRENT));
        String title = context.getResources().getString(R.string.notification_title);
        setContentTitle(title);
        int iconResId = getIconResId();
        setSmallIcon(iconResId);
        // An SDK version above 19, that is API 20 and newer, also gets the launcher icon as the
        // large icon.
        if (Build.VERSION.SDK_INT > 19) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
            setLargeIcon(bitmap);
        }
        final int singularTextResId = getSingularTextResId();
        final int pluralTextResId = getPluralTextResId();
        String subject;
        // A count of exactly one uses the singular text. Any other count, including an unset 0,
        // formats the plural text with the count as its argument, so 5 is passed for five items.
        if (unreadCount == 1) {
            subject = context.getString(singularTextResId);
        }
        else {
            subject = String.format(context.getString(pluralTextResId), unreadCount);
        }
        setContentText(subject);
        setTicker(subject);
        return super.build();
    }
    public abstract int getNotificationId();
    protected abstract int getIconResId();
    protected abstract int getSingularTextResId();
    protected abstract int getPluralTextResId();
    protected abstract Intent createIntent();
}
