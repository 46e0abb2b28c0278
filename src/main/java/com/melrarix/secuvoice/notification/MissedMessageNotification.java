package com.melrarix.secuvoice.notification;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;

import com.melrarix.secuvoice.home.HomeActivity_;
import com.melrarix.secuvoice.melrarix.RingerVibrator;
import com.melrarix.secuvoice.vodafone.R;

public final class MissedMessageNotification extends BaseNotification {

    /**
     * When true, build() skips the vibration, colour and sound below. NotificationHelper sets it on
     * each update.
     */
    boolean silent;

    public MissedMessageNotification(Context context) {
        super(context);
        silent = false;
    }

    @Override
    public final Notification build() {
        // These extras are set only for non-silent updates. They are set before super.build() so they
        // apply to the returned notification.
        if (!silent) {
            setVibrate(RingerVibrator.ringPattern);
            setColor(context.getResources().getColor(R.color.customer_color));
            setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        }
        return super.build();
    }

    @Override
    public final int getNotificationId() {
        // Same id NotificationHelper uses for messages, so a new post replaces the previous one.
        return 4444;
    }

    @Override
    protected final Intent createIntent() {
        return HomeActivity_.createIntentBuilder(context).menuItemId(R.id.drawer_conversations).fromNotification(true).get();
    }

    @Override
    protected final int getIconResId() {
        return R.drawable.ic_secure_message_white_nc;
    }

    @Override
    protected final int getSingularTextResId() {
        return R.string.missed_message_singular;
    }

    @Override
    protected final int getPluralTextResId() {
        return R.string.missed_messages;
    }
}
