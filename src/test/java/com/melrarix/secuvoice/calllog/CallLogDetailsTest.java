/*
 * Robolectric tests of the call log's detail view and of deleting entries. They reuse the static
 * helpers in CallLogTest to create missed calls from PEER, open the log and read row texts. Every
 * deletion, whether from the detail menu, the multi-choice action mode or the delete-all menu
 * item, goes through a confirmation dialog, and app.clickDialogButton accepts it.
 */
package com.melrarix.secuvoice.calllog;

import static com.melrarix.secuvoice.calllog.CallLogTest.PEER;
import static com.melrarix.secuvoice.calllog.CallLogTest.missedCall;
import static com.melrarix.secuvoice.calllog.CallLogTest.openLog;
import static com.melrarix.secuvoice.calllog.CallLogTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.ActionMode;
import android.widget.ListView;
import android.widget.TextView;
import com.melrarix.secuvoice.TestApp;
import com.melrarix.secuvoice.contacts.SecureContactsManager;
import com.melrarix.secuvoice.stubs.engine.RemoteSide;
import com.melrarix.secuvoice.swig.securecontacts.SecureContactEntry;
import com.melrarix.secuvoice.swig.securecontacts.SecureNumberEntry;
import com.melrarix.secuvoice.vodafone.R;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CallLogDetailsTest {
    TestApp app;

    @Before
    public void setUp() throws Exception {
        RemoteSide.reset();
        TestApp.addPeer(PEER);
        app = TestApp.launchRegistered();
    }

    @After
    public void tearDown() {
        TestApp.endProcess();
    }

    @Test
    public void detailsOfASecureContactsCallShowItAndDeleteIt() {
        missedCall(); // the call makes the number known; it is then saved as the app saves a caller
        // The contact is persisted first so that it has an ID. The number entry that the missed
        // call created for PEER is then linked to that ID and saved again, and the log row shows
        // the contact's name instead of the number.
        SecureContactEntry contact = new SecureContactEntry();
        contact.setFirstName("Alice");
        contact.setLastName("Peer");
        SecureContactsManager contacts = SecureContactsManager.getInstance(app.home);
        contacts.controller.persistEntry(contact);
        SecureNumberEntry number = contacts.getNumberForMsisdn(PEER);
        number.setContactId(contact.getID());
        contacts.controller.persistNumber(number);
        ListView list = openLog(app);
        assertEquals("Alice Peer", text(list, 0, R.id.tv_contact_name));
        // The row's co_nav_right view opens the details, which show the contact, the number,
        // today's date in dd.MM.yyyy and "Missed call" in the duration field.
        list.getChildAt(0).findViewById(R.id.co_nav_right).performClick();
        TestApp.settle();
        assertEquals("Alice Peer", ((TextView) app.home.findViewById(R.id.tv_contact_name)).getText().toString());
        assertEquals(PEER, ((TextView) app.home.findViewById(R.id.tv_contact_number)).getText().toString());
        assertEquals(new SimpleDateFormat("dd.MM.yyyy").format(new Date()), ((TextView) app.home.findViewById(R.id.tv_call_date)).getText().toString());
        assertEquals("Missed call", ((TextView) app.home.findViewById(R.id.tv_call_duration)).getText().toString());
        // Deleting from the details menu and confirming leads back to CallLogFragment with an
        // empty list.
        shadowOf(app.home).clickMenuItem(R.id.delete_calllog_entry);
        TestApp.settle();
        app.clickDialogButton();
        assertNotNull(app.find(CallLogFragment.class));
        assertEquals(0, ((ListView) app.home.findViewById(R.id.lv_call_log)).getCount());
    }

    @Test
    public void deleteSelectedThenAll() {
        missedCall();
        missedCall();
        ListView list = openLog(app);
        assertEquals(2, list.getCount());
        // Checking a row starts the list's multi-choice action mode. The test reads that mode by
        // reflection from the private field mChoiceActionMode so that it can run the delete
        // action, which removes one of the two rows.
        list.setItemChecked(0, true);
        TestApp.settle();
        ActionMode mode = ReflectionHelpers.getField(list, "mChoiceActionMode");
        mode.getMenu().performIdentifierAction(R.id.delete, 0);
        TestApp.settle();
        app.clickDialogButton();
        assertEquals(1, list.getCount());
        // delete_all clears the remaining row once it is confirmed.
        shadowOf(app.home).clickMenuItem(R.id.delete_all);
        TestApp.settle();
        app.clickDialogButton();
        assertEquals(0, list.getCount());
    }
}
