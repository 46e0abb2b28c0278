/*
 * Fills in the count notification for unread missed incoming calls: its icon, its singular and
 * plural texts, and a tap target that opens the home screen on the call log entry.
 */
package com.melrarix.secuvoice.notification;

import android.content.Context;
import android.content.Intent;

import com.melrarix.secuvoice.home.HomeActivity_;
import com.melrarix.secuvoice.vodafone.R;

public final class MissedCallNotification extends BaseNotification {
    public MissedCallNotification(Context context) {
        super(context);
    }

    @Override
    public final int getNotificationId() {
        // Must match the 3333 that NotificationHelper uses; it is also the pending intent's
        // request code.
        return 3333;
    }

    @Override
    protected final Intent createIntent() {
        return HomeActivity_.createIntentBuilder(context).menuItemId(R.id.drawer_call_log).get();
    }

    @Override
    protected final int getIconResId() {
        return R.drawable.ic_call_missed_incoming_nc;
    }

    @Override
    protected final int getSingularTextResId() {
        return R.string.missed_call_singular;
    }

    @Override
    protected final int getPluralTextResId() {
        return R.string.missed_calls;
    }
}
