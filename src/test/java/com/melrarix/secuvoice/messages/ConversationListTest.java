/*
 * Drives the conversation list through the launched app: messages injected with RemoteSide become
 * rows, and each row is read as the " | "-joined visible texts that row collects from its view
 * tree. The tests rely on the base setUp having registered both peers and put BOB in the address
 * book, so BOB's rows show a name while ALICE's show her number. Rows are checked only after
 * TestApp.settle or a dialog click, so that pending main-thread work has updated the list.
 */
package com.melrarix.secuvoice.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import com.melrarix.secuvoice.TestApp;
import com.melrarix.secuvoice.call.InCallActivity_;
import com.melrarix.secuvoice.contacts.AddressBook;
import com.melrarix.secuvoice.contacts.ContactDetailsFragment_;
import com.melrarix.secuvoice.stubs.engine.RemoteSide;
import com.melrarix.secuvoice.vodafone.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConversationListTest extends MessagesTestBase {
    @Test
    public void listShowsLatestMessagePerConversationNewestFirstFollowsChangesAndDeletes() {
        RemoteSide.sendMessage(ALICE, "Hi from Alice");
        RemoteSide.sendMessage(BOB, "Hi from Bob");
        app.openDrawerItem(R.id.drawer_conversations);
        ListView list = list(R.id.lv_conversations);
        assertEquals(2, list.getCount());
        // Row 0 is BOB's because the list is newest first; the leading " | " is the separator row
        // writes before the first text, and the time is matched loosely as two pairs of digits.
        assertTrue(row(list, 0), row(list, 0).matches(" \\| Today \\| Bob Zeta \\| \\(1/1\\) \\| \\d\\d:\\d\\d \\| Hi from Bob"));
        // Splitting on " | " gives an empty first element, so index 3 is the time only if this row
        // has no date header; the expected tail therefore also proves that the header appears on
        // the first row alone.
        assertTrue(row(list, 1), row(list, 1).endsWith(ALICE + " | (1/1) | " + row(list, 1).split(" \\| ")[3] + " | Hi from Alice"));

        RemoteSide.sendMessage(ALICE, "Again Alice");
        TestApp.settle();
        // The counter is unread over total, as the (0/2) after reading in ConversationTest shows,
        // and the row's text becomes the newest message.
        assertTrue(row(list, 1), row(list, 1).contains("(2/2)") && row(list, 1).endsWith("Again Alice"));

        // Deleting row 0 takes effect only once the confirmation dialog's button is clicked.
        act(list, 0, R.id.delete);
        app.clickDialogButton();
        assertEquals(1, list.getCount());
        assertTrue(row(list, 0), row(list, 0).contains(ALICE));

        // Delete all is an options-menu item of the home activity, confirmed by a dialog as well;
        // an empty list leaves the empty-state text on screen.
        shadowOf(app.home).clickMenuItem(R.id.delete_all);
        TestApp.settle();
        app.clickDialogButton();
        assertEquals(0, list.getCount());
        assertTrue(TestApp.shown(app.home), TestApp.shown(app.home).contains("No conversations"));
    }

    @Test
    public void rowOfAnAddressBookNumberWithoutANameIsListedAndSelected() {
        String carol = "+491704444444";
        TestApp.addPeer(carol);
        AddressBook.add(2, null, null, carol);
        RemoteSide.sendMessage(carol, "Hi from Carol");
        app.openDrawerItem(R.id.drawer_conversations);
        ListView list = list(R.id.lv_conversations);
        assertTrue(row(list, 0), row(list, 0).contains(carol) && row(list, 0).endsWith("Hi from Carol"));
        act(list, 0, R.id.view_contact);
        assertEquals(null, app.find(ContactDetailsFragment_.class));
    }

    @Test
    public void rowShowsTheContactOrPlacesASecureCall() {
        RemoteSide.sendMessage(BOB, "Hi from Bob");
        app.openDrawerItem(R.id.drawer_conversations);
        act(list(R.id.lv_conversations), 0, R.id.view_contact);
        assertTrue(TestApp.shown(app.home), app.find(ContactDetailsFragment_.class) != null && TestApp.shown(app.home).contains("Bob Zeta"));

        app.home.onBackPressed();
        TestApp.settle();
        act(list(R.id.lv_conversations), 0, R.id.secure_call);
        if (!TestApp.dialogText(app.home).isEmpty()) {
            app.clickDialogButton(); // the coverage warning, when shown
        }
        assertEquals(InCallActivity_.class.getName(), shadowOf(app.home).getNextStartedActivity().getComponent().getClassName());
    }
}
