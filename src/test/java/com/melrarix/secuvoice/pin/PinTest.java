/*
 * Tests the PIN lock: an auto-lock alarm set five minutes ahead, which user interaction re-arms
 * and a call removes; once it fires, bringing the home activity back starts EnterPinActivity_.
 * There the digit buttons, found by resource name, build the PIN; a wrong one shows an error and
 * clears the field, and the right one finishes the activity. Changing the PIN from the security
 * settings takes the current PIN and the new one twice, refusing a repeat of the current PIN, a
 * too-short PIN, a mismatch and a wrong current PIN. lockAlarmDueIn reads the earliest scheduled
 * alarm from the AlarmManager shadow.
 */
package com.melrarix.secuvoice.pin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.WindowManager;
import android.widget.TextView;
import com.melrarix.secuvoice.TestApp;
import com.melrarix.secuvoice.contacts.ContactListFragment;
import com.melrarix.secuvoice.stubs.engine.RemoteSide;
import com.melrarix.secuvoice.vodafone.R;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class PinTest {
    private static final String PEER = "+491702222222";
    private TestApp app;

    @Before
    public void setUp() {
        RemoteSide.reset();
        app = TestApp.launchRegistered();
    }

    @After
    public void tearDown() {
        TestApp.endProcess();
    }

    @Test
    public void autoLockAfterTheTimeoutAsksForThePinOnTheNextScreen() throws Exception {
        // 300000 ms is five minutes; the delta of 1000 ms lets the check pass with up to a second
        // between arming and reading.
        assertEquals(300000, lockAlarmDueIn(), 1000);
        // After four minutes, an interaction re-arms the alarm for a full five minutes from now,
        // not the one minute that was left.
        ShadowSystemClock.advanceBy(4, TimeUnit.MINUTES);
        app.home.onUserInteraction();
        assertEquals(300000, lockAlarmDueIn(), 1000);

        TestApp.addPeer(PEER);
        RemoteSide.call(PEER);
        assertNotNull(app.callScreen());
        // While the call screen is up no alarm is scheduled at all, so the helper returns -1.
        assertEquals(-1, lockAlarmDueIn());
        RemoteSide.hangUp();
        TestApp.settle();
        // Taking the call activity through pause, stop and destroy brings the five-minute alarm
        // back.
        app.call.pause().stop().destroy();
        assertEquals(300000, lockAlarmDueIn(), 1000);

        EnterPinActivity_ pin = lockAndComeBack();
        assertTrue(TestApp.shown(pin), TestApp.shown(pin).contains("Enter your PIN"));
    }

    @Test
    public void wrongPinIsRefusedAndTheRightOneUnlocks() {
        EnterPinActivity_ pin = lockAndComeBack();
        // FLAG_SECURE on both windows keeps their content out of screenshots and non-secure
        // displays.
        assertTrue((pin.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        assertTrue((app.home.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        TextView save = (TextView) pin.findViewById(R.id.action_bar_save_text);
        assertEquals("Unlock", save.getText().toString());
        // getCurrentTextColor returns the color as a packed ARGB int, compared here as a literal.
        assertEquals(0xFF333333, save.getCurrentTextColor());

        type(pin, "1111");
        pin.findViewById(R.id.action_bar_save).performClick();
        TestApp.settle();
        assertTrue(TestApp.dialogText(pin), TestApp.dialogText(pin).contains("Wrong PIN"));
        // A wrong PIN keeps the screen open and empties the entry field.
        assertEquals("", pin.getActivePinView().getText().toString());
        assertFalse(pin.isFinishing());

        type(pin, "99");
        // Cancel clears the partly typed digits without closing the screen.
        pin.findViewById(R.id.action_bar_cancel).performClick();
        assertEquals("", pin.getActivePinView().getText().toString());

        type(pin, TestApp.PIN);
        pin.findViewById(R.id.action_bar_save).performClick();
        TestApp.settle();
        assertTrue(pin.isFinishing());
        app.controller.pause().resume();
        TestApp.settle();
        // Once unlocked, pausing and resuming home starts no further PIN screen.
        assertNull(shadowOf(app.home).getNextStartedActivity());
    }

    @Test
    public void changePinInSecuritySettings() {
        openChangePin();
        app.enterPin(TestApp.PIN);
        // Here the confirmation is typed on the digit buttons and submitted with the action bar
        // save, the path a user takes, where the other test uses enterPin for every step.
        app.enterPin("2468");
        for (char digit : "2468".toCharArray()) {
            app.click(app.home.getResources().getIdentifier("bt_" + digit, "id", app.home.getPackageName()));
        }
        app.click(R.id.action_bar_save);
        assertTrue(TestApp.dialogText(app.home), TestApp.dialogText(app.home).contains("Your PIN has been changed."));
        app.clickDialogButton();
        // Confirming the dialog returns the app to the contact list.
        assertNotNull(app.find(ContactListFragment.class));

        // The next lock accepts the new PIN, which proves the change was stored.
        EnterPinActivity_ pin = lockAndComeBack();
        type(pin, "2468");
        pin.findViewById(R.id.action_bar_save).performClick();
        TestApp.settle();
        assertTrue(pin.isFinishing());
    }

    @Test
    public void changePinRefusesSameNewPinMismatchAndWrongCurrentPin() {
        openChangePin();
        app.enterPin(TestApp.PIN);
        app.enterPin(TestApp.PIN);
        // Giving the current PIN again as the new one is refused before any confirmation is asked.
        assertTrue(TestApp.dialogText(app.home), TestApp.dialogText(app.home).contains("must differ"));
        app.clickDialogButton();
        assertNotNull(app.find(ChangePinFragment.class));

        app.enterPin(TestApp.PIN);
        app.enterPin("12");
        // A two-digit PIN breaks the rule the dialog names, at least four digits.
        assertTrue(TestApp.dialogText(app.home), TestApp.dialogText(app.home).contains("does not follow the PIN rules. | At least 4 digits"));
        app.clickDialogButton();
        assertNotNull(app.find(ChangePinFragment.class));

        app.enterPin(TestApp.PIN);
        app.enterPin("2468");
        app.enterPin("2460");
        assertTrue(TestApp.dialogText(app.home), TestApp.dialogText(app.home).contains("do not match"));
        app.clickDialogButton();
        assertNotNull(app.find(ChangePinFragment.class));

        // A wrong current PIN passes all three steps and only then fails; each refusal leaves
        // ChangePinFragment on screen for another try.
        app.enterPin("9999");
        app.enterPin("2468");
        app.enterPin("2468");
        assertTrue(TestApp.dialogText(app.home), TestApp.dialogText(app.home).contains("could not be changed"));
        app.clickDialogButton();
        assertNotNull(app.find(ChangePinFragment.class));
    }

    private void openChangePin() {
        app.openDrawerItem(R.id.drawer_settings);
        app.click(R.id.co_settings_security);
        app.click(R.id.co_settings_change_pin);
    }

    /** Milliseconds until the armed auto-lock alarm fires, -1 when none is armed. */
    public static long lockAlarmDueIn() {
        AlarmManager manager = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(manager).peekNextScheduledAlarm();
        // Subtracting the current elapsedRealtime turns the trigger time into time left; an alarm
        // set at 1000 ms to fire at 301000 ms reads 300000 right away.
        return alarm == null ? -1 : alarm.triggerAtTime - SystemClock.elapsedRealtime();
    }

    /** Lets the auto-lock alarm fire, then brings Home back: it opens the PIN screen. */
    private EnterPinActivity_ lockAndComeBack() {
        AlarmManager manager = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        // Fires the earliest scheduled alarm directly rather than advancing the clock by five
        // minutes.
        shadowOf(manager).fireAlarm(shadowOf(manager).peekNextScheduledAlarm());
        TestApp.settle();
        // Taking home through stop, restart and back to resume is what makes it notice the lock
        // and start the PIN screen, read next as the started activity.
        app.controller.pause().stop().restart().start().resume();
        TestApp.settle();
        Intent next = shadowOf(app.home).getNextStartedActivity();
        assertEquals(EnterPinActivity_.class.getName(), next.getComponent().getClassName());
        // The started activity is not run on its own, so it is built from the captured intent.
        EnterPinActivity_ pin = Robolectric.buildActivity(EnterPinActivity_.class, next).setup().get();
        TestApp.settle();
        return pin;
    }

    private static void type(EnterPinActivity_ pin, String digits) {
        for (char digit : digits.toCharArray()) {
            // Each character maps to a button id named bt_ plus that character, so the string must
            // hold only digits; getIdentifier returns 0 for a name it cannot find.
            pin.findViewById(pin.getResources().getIdentifier("bt_" + digit, "id", pin.getPackageName())).performClick();
        }
    }
}
