/*
 * Robolectric tests of the call log list, together with static helpers that CallLogDetailsTest
 * also uses. missedCall has PEER ring and hang up through RemoteSide, openLog opens the log from
 * the drawer and returns its ListView, and text reads a view inside a given row. Setup launches
 * the registered app without connecting a network, so a test that places a call connects first.
 */
package com.melrarix.secuvoice.calllog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.melrarix.secuvoice.TestApp;
import com.melrarix.secuvoice.stubs.engine.RemoteSide;
import com.melrarix.secuvoice.vodafone.R;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CallLogTest {
    static final String PEER = "+491702222222";
    TestApp app;

    @Before
    public void setUp() throws Exception {
        RemoteSide.reset();
        TestApp.addPeer(PEER);
        app = TestApp.launchRegistered();
    }

    /** The peer rings the phone and hangs up before it is answered. */
    static void missedCall() {
        // Settling after each step lets the app register the incoming call before the hang-up, so
        // the entry is logged as missed.
        RemoteSide.call(PEER);
        TestApp.settle();
        RemoteSide.hangUp();
        TestApp.settle();
    }

    static ListView openLog(TestApp app) {
        app.openDrawerItem(R.id.drawer_call_log);
        return (ListView) app.home.findViewById(R.id.lv_call_log);
    }

    static String text(ListView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @After
    public void tearDown() {
        TestApp.endProcess();
    }

    @Test
    public void emptyLogShowsItsEmptyText() {
        ListView list = openLog(app);
        assertEquals(0, list.getCount());
        assertEquals(View.VISIBLE, app.home.findViewById(R.id.emptyText).getVisibility());
    }

    @Test
    public void missedCallIsListedInRedUnderToday() {
        // The time is taken before and after the call, so that the test still passes if the minute
        // changes in between.
        SimpleDateFormat clock = new SimpleDateFormat("HH:mm");
        String before = clock.format(new Date());
        missedCall();
        ListView list = openLog(app);
        assertEquals(1, list.getCount());
        assertEquals("Today", text(list, 0, R.id.tv_label_date));
        assertEquals(PEER, text(list, 0, R.id.tv_contact_name));
        String time = text(list, 0, R.id.tv_call_time);
        assertTrue(time, time.equals(before) || time.equals(clock.format(new Date())));
        int red = app.home.getResources().getColor(R.color.missed_call_text_color);
        // A missed call shows the contact name in missed_call_text_color.
        assertEquals(red, ((TextView) list.getChildAt(0).findViewById(R.id.tv_contact_name)).getCurrentTextColor());
    }

    @Test
    public void tappingARowCallsTheNumberBack() {
        missedCall();
        ListView list = openLog(app);
        // Setup connected no network, so Wi-Fi is connected before the row is tapped to call PEER
        // back.
        TestApp.connect(ConnectivityManager.TYPE_WIFI);
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        TestApp.settle();
        assertTrue("the peer's phone rings", RemoteSide.answer());
        TestApp.settle();
        RemoteSide.hangUp();
        TestApp.settle();
        // The activity is paused and resumed to reload the list. The answered call appears on top,
        // not in the missed colour, and the older row below it from the same day hides its date
        // label.
        app.controller.pause().resume();
        TestApp.settle();
        assertEquals(2, list.getCount());
        assertEquals(PEER, text(list, 0, R.id.tv_contact_name));
        assertNotEquals(app.home.getResources().getColor(R.color.missed_call_text_color),
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_contact_name)).getCurrentTextColor());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.co_date_label).getVisibility());
    }
}
