/*
 * Checks the secure-message notification, which notification() reads from the notification
 * manager's shadow under id 4444, null when none is posted. A message for a conversation not on
 * screen posts it, and its content intent, given to the home activity as a new intent, opens that
 * conversation and removes the notification. No notification appears for the conversation open on
 * screen, nor after the secure-message option in the notification settings is clicked.
 */
package com.melrarix.secuvoice.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import com.melrarix.secuvoice.TestApp;
import com.melrarix.secuvoice.stubs.engine.RemoteSide;
import com.melrarix.secuvoice.vodafone.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageNotificationTest extends MessagesTestBase {
    Notification notification() {
        return shadowOf((NotificationManager) app.home.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(4444);
    }

    @Test
    public void missedMessageIsNotifiedAndTheNotificationOpensItsConversation() {
        RemoteSide.sendMessage(ALICE, "one");
        TestApp.settle();
        assertEquals("1 new secure message", shadowOf(notification()).getContentText().toString());

        // The intent saved in the notification's PendingIntent is handed to the running home
        // activity as a new intent, as a tap on the notification would deliver it.
        app.controller.newIntent(shadowOf(notification().contentIntent).getSavedIntent());
        TestApp.settle();
        assertTrue(TestApp.shown(app.home), app.find(ConversationFragment_.class) != null && row(list(R.id.lv_messages), 0).endsWith(" | one"));
        assertNull(notification());
    }

    @Test
    public void noNotificationForTheOpenConversationNorWhenSwitchedOff() {
        RemoteSide.sendMessage(ALICE, "one");
        TestApp.settle();
        openConversation(0);
        assertNull(notification());
        RemoteSide.sendMessage(ALICE, "two");
        TestApp.settle();
        assertNull(notification());

        app.openDrawerItem(R.id.drawer_settings);
        app.click(R.id.co_settings_notifications);
        // The first test shows notifications are on after launch, so this single click turns them
        // off.
        app.click(R.id.cb_settings_notify_secure_messages);
        RemoteSide.sendMessage(BOB, "three");
        TestApp.settle();
        assertNull(notification());
    }
}
