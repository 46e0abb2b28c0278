/*
 * Posts, refreshes or removes the missed-call notification (id 3333) and the unread-message
 * notification (id 4444) from current counts, each gated by a setting read from coreService. Each
 * update builds a new notification object, sets its count and reposts it under the same id, so the
 * system replaces the earlier one. The fields are dereferenced without checks and must be set
 * first, as NotificationHelperSingleton does.
 */
package com.melrarix.secuvoice.notification;

import android.app.NotificationManager;
import android.content.Context;

import com.melrarix.secuvoice.calllog.CallLogManager;
import com.melrarix.secuvoice.contacts.ContactRepository;
import com.melrarix.secuvoice.contacts.SecureContactNumber;
import com.melrarix.secuvoice.messages.MessageStore;
import com.melrarix.secuvoice.melrarix.core.LockSettings;

public class NotificationHelper {
    public static final String TAG = NotificationHelper.class.getSimpleName();
    public NotificationManager notificationManager;
    public SecureContactNumber contactStore;
    MessageStore messageStore;
    ContactRepository contactManager;
    CallLogManager settings;
    LockSettings coreService;
    public Context context;
    public final void updateMissedCallNotification() {
        // With the setting off, any existing notification is removed rather than left in place.
        if (!coreService.isNotifyAboutMissedCalls()) {
            notificationManager.cancel(3333);
            return;
        }
        final int unreadMissedIncomingCallCount = settings.getController().getUnreadMissedIncomingCallCount();
        // A count of zero or less cancels instead, so no notification is shown for an empty count.
        if (unreadMissedIncomingCallCount > 0) {
            MissedCallNotification missedCallNotification = new MissedCallNotification(context);
            missedCallNotification.unreadCount = unreadMissedIncomingCallCount;
            notificationManager.notify(3333, missedCallNotification.build());
        } else {
            notificationManager.cancel(3333);
        }
    }
    public final void updateMessageNotification(boolean silent) {
        if (!coreService.isNotifyAboutSecureMessages()) {
            cancelMessageNotification();
            return;
        }
        final int unreadCount = messageStore.getMessageController().getUnreadCount();
        if (unreadCount > 0) {
            MissedMessageNotification missedMessageNotification = new MissedMessageNotification(context);
            // Set before build(), which reads it.
            missedMessageNotification.silent = silent;
            missedMessageNotification.unreadCount = unreadCount;
            notificationManager.notify(4444, missedMessageNotification.build());
        } else {
            cancelMessageNotification();
        }
    }
    public final void cancelMessageNotification() {
        notificationManager.cancel(4444);
    }
}
