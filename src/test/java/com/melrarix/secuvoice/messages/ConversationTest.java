/*
 * Covers a single opened conversation: openConversation taps a row of the conversation list and
 * returns the message list, whose rows are read with row. Messages show oldest first, and opening
 * a conversation marks them read, which the (unread/total) counter shows after going back. A
 * message arriving while its conversation is open lands in it directly, while one from another
 * peer only raises that peer's counter. Copy, delete and forward are driven through act, which
 * checks a row and picks an item from the action mode that starts.
 */
package com.melrarix.secuvoice.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.ListView;
import com.melrarix.secuvoice.TestApp;
import com.melrarix.secuvoice.stubs.engine.RemoteSide;
import com.melrarix.secuvoice.vodafone.R;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConversationTest extends MessagesTestBase {
    @Test
    public void openedConversationShowsItsMessagesOldestFirstAndMarksThemRead() {
        RemoteSide.sendMessage(ALICE, "one");
        RemoteSide.sendMessage(ALICE, "two");
        TestApp.settle();
        ListView messages = openConversation(0);
        assertEquals(2, messages.getCount());
        // Only the first message carries the date header, so the second row starts with the sender
        // right after the separator.
        assertTrue(row(messages, 0), row(messages, 0).startsWith(" | Today | " + ALICE) && row(messages, 0).endsWith(" | one"));
        assertTrue(row(messages, 1), row(messages, 1).startsWith(" | " + ALICE) && row(messages, 1).endsWith(" | two"));

        app.home.onBackPressed();
        TestApp.settle();
        // Zero unread out of two confirms that opening the conversation marked both messages read.
        assertTrue(row(list(R.id.lv_conversations), 0), row(list(R.id.lv_conversations), 0).contains("(0/2)"));
    }

    @Test
    public void receivedMessageShowsInItsOpenConversationAndCountsUnreadElsewhere() {
        RemoteSide.sendMessage(ALICE, "one");
        TestApp.settle();
        ListView messages = openConversation(0);
        RemoteSide.sendMessage(ALICE, "two");
        RemoteSide.sendMessage(BOB, "from Bob");
        TestApp.settle();
        // Two rows, not three: BOB's message went to his own conversation, not to the open one.
        assertEquals(2, messages.getCount());
        assertTrue(row(messages, 1), row(messages, 1).endsWith(" | two"));

        app.home.onBackPressed();
        TestApp.settle();
        ListView list = list(R.id.lv_conversations);
        // BOB's conversation is on top because it holds the newest message, and it shows one
        // unread since it was never opened.
        assertTrue(row(list, 0), row(list, 0).contains("Bob Zeta | (1/1)") && row(list, 0).endsWith("from Bob"));
        // ALICE's second message arrived while her conversation was open, so it counts as read:
        // zero of two.
        assertTrue(row(list, 1), row(list, 1).contains("(0/2)") && row(list, 1).endsWith(" | two"));
    }

    @Test
    public void messagesAreCopiedDeletedAfterConfirmingAndForwarded() {
        RemoteSide.sendMessage(ALICE, "one");
        RemoteSide.sendMessage(ALICE, "two");
        TestApp.settle();
        ListView messages = openConversation(0);
        act(messages, 0, R.id.copy_message);
        ClipboardManager clipboard = (ClipboardManager) app.home.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the message text on the system clipboard as the first item of the primary
        // clip.
        assertEquals("one", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        act(messages, 0, R.id.delete);
        // Still two rows here: delete only asks for confirmation until the dialog button is
        // clicked.
        assertEquals(2, messages.getCount());
        app.clickDialogButton();
        assertEquals(1, messages.getCount());
        assertTrue(row(messages, 0), row(messages, 0).endsWith(" | two"));

        act(messages, 0, R.id.forward_message);
        // Forward opens the compose screen with the text filled in; after the recipient is typed,
        // RemoteSide records what reached BOB.
        assertEquals("two", ((android.widget.TextView) app.home.findViewById(R.id.et_message_text)).getText().toString());
        type(R.id.et_phone_number, BOB);
        app.click(R.id.bt_send_message);
        assertEquals(Arrays.asList("two"), RemoteSide.messagesTo(BOB));
    }
}
