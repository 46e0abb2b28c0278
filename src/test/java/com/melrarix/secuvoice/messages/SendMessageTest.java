/*
 * Drives the compose screen opened from the conversations list: the recipient comes either from
 * the contact chooser or from the typed phone number field, and the send button posts the text.
 * The chooser is started for a result, so the test builds it from the captured intent, taps its
 * first row and feeds its result code and intent back to the home activity. A text of only spaces
 * adds no row, a sent message shows as from "Me" and reaches the peer through RemoteSide, and a
 * number never added as a peer leaves the message marked "Not sent".
 */
package com.melrarix.secuvoice.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import com.melrarix.secuvoice.TestApp;
import com.melrarix.secuvoice.contacts.ContactChooserActivity_;
import com.melrarix.secuvoice.stubs.engine.RemoteSide;
import com.melrarix.secuvoice.vodafone.R;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SendMessageTest extends MessagesTestBase {
    @Test
    public void newMessageToAChosenContactIsSentAndAnEmptyOneIsNot() {
        app.openDrawerItem(R.id.drawer_conversations);
        shadowOf(app.home).clickMenuItem(R.id.compose);
        TestApp.settle();
        app.click(R.id.bt_select_contact);
        ShadowActivity.IntentForResult request = shadowOf(app.home).getNextStartedActivityForResult();
        // Robolectric does not start the requested activity itself, so the chooser is built and
        // set up from the captured request intent.
        ContactChooserActivity_ chooser = Robolectric.buildActivity(ContactChooserActivity_.class, request.intent).setup().get();
        TestApp.settle();
        ((ListView) chooser.findViewById(R.id.lv_secure_contacts)).performItemClick(null, 0, 0);
        TestApp.settle();
        // The chooser's result is passed back by hand, as the system would on its finish, so the
        // compose screen fills in the chosen contact.
        shadowOf(app.home).receiveResult(request.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        TestApp.settle();
        assertTrue(TestApp.shown(app.home), TestApp.shown(app.home).contains("Bob Zeta"));
        // With a recipient chosen but no text yet, sending is disabled.
        assertFalse(app.home.findViewById(R.id.bt_send_message).isEnabled());

        type(R.id.et_message_text, "   ");
        app.click(R.id.bt_send_message);
        // Three spaces count as empty, so the click posts no message.
        assertEquals(0, list(R.id.lv_messages).getCount());

        type(R.id.et_message_text, "Hello Bob");
        app.click(R.id.bt_send_message);
        ListView messages = list(R.id.lv_messages);
        assertEquals(1, messages.getCount());
        assertTrue(row(messages, 0), row(messages, 0).matches(" \\| Today \\| Me \\| \\d\\d:\\d\\d \\| Hello Bob"));
        assertEquals(Arrays.asList("Hello Bob"), RemoteSide.messagesTo(BOB));
    }

    @Test
    public void messageToAnUnknownNumberIsMarkedNotSent() {
        app.openDrawerItem(R.id.drawer_conversations);
        shadowOf(app.home).clickMenuItem(R.id.compose);
        TestApp.settle();
        // This number was never given to TestApp.addPeer, which is why the message ends up marked
        // not sent.
        type(R.id.et_phone_number, "+491709999999");
        type(R.id.et_message_text, "Anyone?");
        app.click(R.id.bt_send_message);
        ListView messages = list(R.id.lv_messages);
        assertEquals(1, messages.getCount());
        assertTrue(row(messages, 0), row(messages, 0).endsWith(" | Anyone? | Not sent"));
    }
}
