/*
 * Checks that missed calls raise one notification whose text counts them, and that tapping it
 * opens the call log and removes the notification. Each test resets the remote side, adds the
 * call-log tests' peer before the app launches, and ends the test process afterwards.
 */
package com.melrarix.secuvoice.calllog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.ListView;
import com.melrarix.secuvoice.TestApp;
import com.melrarix.secuvoice.stubs.engine.RemoteSide;
import com.melrarix.secuvoice.vodafone.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MissedCallNotificationTest {
    @Before
    public void setUp() throws Exception {
        // The reset comes before addPeer, so the peer is added to the freshly reset remote side.
        RemoteSide.reset();
        TestApp.addPeer(CallLogTest.PEER);
    }

    @After
    public void tearDown() {
        TestApp.endProcess();
    }

    @Test
    public void missedCallsAreNotifiedAndTheTapOpensTheCallLog() {
        TestApp app = TestApp.launchRegistered();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        CallLogTest.missedCall();
        // The notification is read under id 3333. The second missed call must update that same id
        // rather than post another one, which is why its text goes from one call to two.
        Notification notification = shadowOf(manager).getNotification(3333);
        assertEquals("1 missed call", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        CallLogTest.missedCall();
        notification = shadowOf(manager).getNotification(3333);
        assertEquals("2 missed calls", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // A tap is replayed by handing the notification's saved content intent to the running home
        // activity as a new intent. Settling then lets the screen switch finish.
        app.controller.newIntent(shadowOf(notification.contentIntent).getSavedIntent());
        TestApp.settle();
        assertNotNull(app.find(CallLogFragment.class));
        assertEquals(2, ((ListView) app.home.findViewById(R.id.lv_call_log)).getCount());
        // After the log has shown both calls they count as seen, so nothing is left posted under
        // the id.
        assertNull("seen calls are no longer notified", shadowOf(manager).getNotification(3333));
    }
}
