/*
 * Robolectric tests of calls the app places to PEER. They follow the call screen through ringing,
 * connected and ended, exercise the in-call controls, and cover the end reasons given by the
 * remote side. Each test dials with CallTestBase.dial, then plays the far end through RemoteSide:
 * answer, hangUp or reject. After each step it calls app.callScreen so that the screen has caught
 * up before the checks.
 */
package com.melrarix.secuvoice.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import com.melrarix.secuvoice.TestApp;
import com.melrarix.secuvoice.contacts.SaveSecureContactActivity_;
import com.melrarix.secuvoice.stubs.engine.RemoteSide;
import com.melrarix.secuvoice.vodafone.R;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OutgoingCallTest extends CallTestBase {

    @Test
    public void callScreenFollowsTheCallStates() throws InterruptedException {
        app = TestApp.launchRegistered();
        InCallActivity_ screen = dial(PEER);
        assertEquals("Unknown", text(screen, R.id.tv_call_contact_name));
        assertEquals("Ringing…", text(screen, R.id.tv_call_state));
        // While the call rings the duration is hidden. It appears at "00:00" once
        // RemoteSide.answer connects the call.
        assertFalse(shows(screen, R.id.tv_call_duration));
        assertTrue(shows(screen, R.id.iv_authenticity_level_indicator_name));

        RemoteSide.answer();
        app.callScreen();
        assertEquals("Secure call", text(screen, R.id.tv_call_state));
        assertTrue(shows(screen, R.id.tv_call_duration));
        assertEquals("00:00", text(screen, R.id.tv_call_duration));
        // After more than a second of real time, a click and another callScreen pass, the shown
        // duration must have moved off "00:00".
        Thread.sleep(1100);
        screen.findViewById(R.id.cv_mute).performClick();
        app.callScreen();
        assertNotEquals("00:00", text(screen, R.id.tv_call_duration));
    }

    @Test
    public void inCallControlsMuteSpeakerKeypadAndEnd() {
        app = TestApp.launchRegistered();
        InCallActivity_ screen = dial(PEER);
        RemoteSide.answer();
        app.callScreen();
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);

        screen.findViewById(R.id.cv_mute).performClick();
        app.callScreen();
        // The main looper is run forward 1100 ms before the mute toggle is checked. The speaker
        // toggle then switches AudioManager's speakerphone on and back off.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(((android.widget.Checkable) screen.findViewById(R.id.cv_mute)).isChecked());
        screen.findViewById(R.id.cv_speaker).performClick();
        assertTrue(audio.isSpeakerphoneOn());
        screen.findViewById(R.id.cv_speaker).performClick();
        assertFalse(audio.isSpeakerphoneOn());

        // The in-call keypad stays hidden until cv_keypad is clicked. The keys pressed there reach
        // the peer as DTMF: bt_5 then bt_hash gives "5#".
        assertFalse(shows(screen, R.id.rl_dailpad));
        screen.findViewById(R.id.cv_keypad).performClick();
        assertTrue(shows(screen, R.id.rl_dailpad));
        screen.findViewById(R.id.bt_5).performClick();
        screen.findViewById(R.id.bt_hash).performClick();
        TestApp.settle();
        assertEquals("5#", RemoteSide.dtmfReceived());

        screen.findViewById(R.id.bt_end_call).performClick();
        app.callScreen();
        assertEquals("Call ended", text(screen, R.id.tv_call_state));
        assertFalse(shows(screen, R.id.bt_end_call));
    }

    @Test
    public void callOnAPhoneWithoutBluetoothConnectsAndSwitchesTheSpeaker() {
        // With Bluetooth unsupported, the call must still connect. Two clicks on the speaker
        // toggle leave the speakerphone off.
        org.robolectric.shadows.ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        app = TestApp.launchRegistered();
        InCallActivity_ screen = dial(PEER);
        RemoteSide.answer();
        app.callScreen();
        assertEquals("Secure call", text(screen, R.id.tv_call_state));
        screen.findViewById(R.id.cv_speaker).performClick();
        screen.findViewById(R.id.cv_speaker).performClick();
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        assertFalse(audio.isSpeakerphoneOn());
    }

    @Test
    public void hangUpOffersToSaveTheUnknownParty() {
        app = TestApp.launchRegistered();
        InCallActivity_ screen = dial(PEER);
        RemoteSide.answer();
        app.callScreen();
        // When the peer hangs up on a number that is not saved, the screen offers to save it.
        // bt_change opens SaveSecureContactActivity_ and finishes the call screen.
        RemoteSide.hangUp();
        app.callScreen();
        assertEquals("Call ended", text(screen, R.id.tv_call_state));
        assertEquals("Save this number as a secure contact?", text(screen, R.id.tv_post_call_message));
        assertTrue(shows(screen, R.id.bt_change));

        screen.findViewById(R.id.bt_change).performClick();
        Intent save = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SaveSecureContactActivity_.class.getName(), save.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void busyPeerIsShownWithItsEndReason() {
        app = TestApp.launchRegistered();
        InCallActivity_ screen = dial(PEER);
        // A rejected call shows "Busy" and no post-call buttons. The screen finishes only after
        // TestApp.settle(3000).
        RemoteSide.reject();
        app.callScreen();
        assertEquals("Busy", text(screen, R.id.tv_call_state));
        assertFalse(shows(screen, R.id.co_post_call_buttons));
        TestApp.settle(3000);
        assertTrue(screen.isFinishing());
    }
}
