/*
 * Robolectric tests of the dial pad: typing and formatting a number, deleting digits, enabling the
 * call button, and dialling a number the network does not know. CallTestBase's setup runs before
 * each test: it resets RemoteSide, adds PEER to the network and connects Wi-Fi. Each test then
 * launches a registered app and drives the pad through the base class's type and dial helpers,
 * which return the call screen.
 */
package com.melrarix.secuvoice.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melrarix.secuvoice.TestApp;
import com.melrarix.secuvoice.vodafone.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialPadTest extends CallTestBase {

    @Test
    public void typedNumberIsEditedAndCalled() {
        app = TestApp.launchRegistered();
        // The '+' comes from a long press on 0, and the display inserts a space after the country
        // code, so "+4917" shows as "+49 17".
        type("+4917");
        assertEquals("+49 17", text(app.home, R.id.tv_typed_number));
        app.click(R.id.bt_delete);
        assertEquals("+49 1", text(app.home, R.id.tv_typed_number));
        // A long press on delete clears the whole number, and an empty number leaves the call
        // button disabled.
        app.home.findViewById(R.id.bt_delete).performLongClick();
        assertEquals("", text(app.home, R.id.tv_typed_number));
        assertFalse(app.home.findViewById(R.id.bt_call).isEnabled());

        InCallActivity_ screen = dial(PEER);
        assertEquals("", text(app.home, R.id.tv_typed_number));
        assertEquals("Ringing…", text(screen, R.id.tv_call_state));
        // The call screen formats the number with spaces, so they are stripped before it is
        // compared with PEER.
        assertTrue(text(screen, R.id.tv_call_contact_number).replace(" ", "").equals(PEER));
    }

    @Test
    public void emptyNumberIsNotCalled() {
        app = TestApp.launchRegistered();
        app.openDrawerItem(R.id.drawer_dial_pad);
        assertFalse(app.home.findViewById(R.id.bt_call).isEnabled());
        assertFalse(app.home.findViewById(R.id.bt_delete).isShown());
        type("5");
        assertTrue(app.home.findViewById(R.id.bt_call).isEnabled());
        app.click(R.id.bt_delete);
        assertFalse(app.home.findViewById(R.id.bt_call).isEnabled());
        assertNull(app.callScreen());
    }

    @Test
    public void numberUnknownToTheNetworkEndsAsNotFound() {
        app = TestApp.launchRegistered();
        // This number was never given to TestApp.addPeer, so the network answers "Number not
        // found". The screen stays open until TestApp.settle(3000) has run, and only then
        // finishes.
        InCallActivity_ screen = dial("+4917099999");
        assertEquals("Number not found", text(screen, R.id.tv_call_state));
        assertTrue(shows(screen, R.id.tv_post_call_message));
        assertFalse(screen.isFinishing());
        TestApp.settle(3000);
        assertTrue(screen.isFinishing());
    }
}
