/*
 * Exercises registration with the SCA server, with RemoteSide driving the server and SMS side. A
 * launch with only a PIN shows RegisterFragment with the drawer locked shut and the status bar
 * hidden; registering needs a non-empty server, shows a progress dialog with the engine's states,
 * and a cancel or error ends in a dialog whose confirmation brings back a new RegisterFragment. A
 * started registration moves to OtpFragment, where the SMS code completes it and the contact list
 * opens with the drawer unlocked. A registered launch shows the connected state until RemoteSide
 * revokes it, and the registration info screen shows the servers and offers a renewal.
 */
package com.melrarix.secuvoice.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import com.melrarix.secuvoice.TestApp;
import com.melrarix.secuvoice.contacts.ContactListFragment;
import com.melrarix.secuvoice.melrarix.core.MainThreadRegistrationManager;
import com.melrarix.secuvoice.stubs.engine.RemoteSide;
import com.melrarix.secuvoice.swig.sca.RegistrationError;
import com.melrarix.secuvoice.swig.sca.RegistrationState;
import com.melrarix.secuvoice.vodafone.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Registration with the SCA server: register, the OTP by SMS, the registered account, info and renew. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
    private static final String SERVER = "sca.example.com";
    private TestApp app;

    @Before
    public void setUp() {
        RemoteSide.reset();
    }

    @After
    public void tearDown() {
        TestApp.endProcess();
    }

    @Test
    public void registerNeedsAServerShowsTheEngineStatesAndCancelRestartsTheFlow() throws Exception {
        app = TestApp.launchWithPin();
        RegisterFragment register = app.find(RegisterFragment.class);
        assertNotNull(TestApp.shown(app.home), register);
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer().getDrawerLockMode(Gravity.LEFT));
        assertEquals(View.GONE, statusBar().getVisibility());
        assertEquals(SERVER, text(R.id.et_sca_server));

        field(R.id.et_sca_server).setText("");
        assertFalse(app.home.findViewById(R.id.bt_register).isEnabled());
        // With an empty server the register button is disabled, and even calling onSaveClicked
        // directly starts nothing, as the absent OTP SMS shows.
        app.home.onSaveClicked();
        TestApp.settle();
        assertNull(RemoteSide.otpSms());

        field(R.id.et_sca_server).setText(SERVER);
        assertTrue(app.home.findViewById(R.id.bt_register).isEnabled());
        app.home.onSaveClicked();
        // The progress dialog that onSaveClicked shows is picked up as the latest dialog.
        Dialog spinner = ShadowDialog.getLatestDialog();
        String connecting = states()[RegistrationState.RS_CONNECTING.ordinal()];
        // The status text arrives through work posted to the main looper, so the loop runs its
        // tasks one at a time and sleeps while it is idle, for up to 500 rounds, stopping once the
        // dialog shows the connecting state; that state's text is taken from registration_states
        // by the state's ordinal.
        for (int i = 0; i < 500 && !connecting.contentEquals(status(spinner)); i++) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(10);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        assertTrue(spinner.isShowing());
        assertEquals(connecting, status(spinner).toString());

        // the spinner's cancel, taken before the server's answer that the stand-in has already queued
        register.onCancel(spinner);
        MainThreadRegistrationManager manager = MainThreadRegistrationManager.getInstance(app.home);
        // Waits up to 500 times 10 ms, five seconds, for the SCA controller of the
        // MainThreadRegistrationManager singleton to return to RS_IDLE before the queued
        // main-thread work is run.
        for (int i = 0; i < 500 && manager.scaController.getState() != RegistrationState.RS_IDLE; i++) {
            Thread.sleep(10);
        }
        TestApp.settle();
        assertFalse(spinner.isShowing());
        assertTrue(TestApp.dialogText(app.home), TestApp.dialogText(app.home).contains(app.home.getString(R.string.registration_canceled)));
        app.clickDialogButton();
        // A different RegisterFragment instance proves the flow restarted rather than keeping the
        // old screen.
        assertNotSame(register, app.find(RegisterFragment.class));
        assertNotNull(TestApp.shown(app.home), app.find(RegisterFragment.class));
    }

    @Test
    public void otpFromTheServersSmsCompletesTheRegistration() {
        app = TestApp.launchWithPin();
        app.register(SERVER);
        assertTrue(TestApp.dialogText(app.home).contains(app.home.getString(R.string.registration_started)));
        app.clickDialogButton();
        assertNotNull(TestApp.shown(app.home), app.find(OtpFragment.class));

        // Resend produces a new code, and the SMS delivered afterwards carries the current one,
        // which the app fills into the OTP field.
        String first = RemoteSide.otp();
        app.click(R.id.tv_resend);
        assertNotEquals(first, RemoteSide.otp());
        assertTrue(RemoteSide.deliverOtpSms());
        TestApp.settle();
        assertEquals(RemoteSide.otp(), text(R.id.et_otp));

        // Pressing Enter in the OTP field submits it, as the save action would.
        app.home.findViewById(R.id.et_otp).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        TestApp.settle();
        assertTrue(TestApp.dialogText(app.home).contains(app.home.getString(R.string.registration_successful)));
        app.clickDialogButton();
        assertNotNull(TestApp.shown(app.home), app.find(ContactListFragment.class));
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer().getDrawerLockMode(Gravity.LEFT));
    }

    @Test
    public void wrongOtpBackAndUnreachableServerShowTheirErrors() {
        app = TestApp.launchWithPin();
        app.register(SERVER);
        app.clickDialogButton();
        String otp = RemoteSide.otp();
        // Only the first digit changes, 1 to 2 and anything else to 1, so the code always differs:
        // 123456 becomes 223456 and 523456 becomes 123456.
        field(R.id.et_otp).setText((otp.charAt(0) == '1' ? "2" : "1") + otp.substring(1));
        app.home.onSaveClicked();
        TestApp.settle();
        String[] otpErrors = app.home.getResources().getStringArray(R.array.registration_errors_otp);
        // OTP errors come from their own array, indexed by the RegistrationError ordinal.
        assertTrue(TestApp.dialogText(app.home), TestApp.dialogText(app.home).contains(otpErrors[RegistrationError.RE_REJECTED_BY_SERVER.ordinal()]));
        app.clickDialogButton();

        // Back on the OTP screen cancels the registration, and after the dialog a RegisterFragment
        // is shown again.
        app.home.onBackPressed();
        TestApp.settle();
        assertTrue(TestApp.dialogText(app.home), TestApp.dialogText(app.home).contains(app.home.getString(R.string.registration_canceled)));
        app.clickDialogButton();
        RegisterFragment register = app.find(RegisterFragment.class);
        assertNotNull(TestApp.shown(app.home), register);

        // With the remote side set to SERVER, registering at another host ends in the connection
        // error, taken from the general registration_errors array.
        RemoteSide.setScaServer(SERVER);
        app.register("other.example.org");
        String[] errors = app.home.getResources().getStringArray(R.array.registration_errors);
        assertTrue(TestApp.dialogText(app.home), TestApp.dialogText(app.home).contains(errors[RegistrationError.RE_CONNECTION_ERROR.ordinal()]));
        app.clickDialogButton();
        assertNotSame(register, app.find(RegisterFragment.class));
        assertNotNull(TestApp.shown(app.home), app.find(RegisterFragment.class));
    }

    @Test
    public void registeredAccountShowsInTheStatusBarAndARevokeRestartsTheFlow() {
        app = TestApp.launchRegistered();
        assertEquals(View.VISIBLE, statusBar().getVisibility());
        // A registered launch shows the status bar with the connected text.
        assertEquals(app.home.getString(R.string.registering_connected), statusBar().getText().toString());

        // A revoke from the server side returns the app to RegisterFragment and locks the drawer
        // shut again.
        RemoteSide.revokeRegistration();
        TestApp.settle();
        assertNotNull(TestApp.shown(app.home), app.find(RegisterFragment.class));
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer().getDrawerLockMode(Gravity.LEFT));
        assertEquals(View.GONE, statusBar().getVisibility());
    }

    @Test
    public void registrationInfoShowsTheServersAndRenewOpensRegister() {
        // Set before launch so that the info screen has these values to show.
        RemoteSide.setSipServer("sip.example.net", "example.net");
        app = TestApp.launchRegistered();
        app.openDrawerItem(R.id.drawer_settings);
        app.click(R.id.co_settings_registration);
        assertEquals("sip.example.net", text(R.id.et_server));
        assertEquals("example.net", text(R.id.et_domain));
        assertEquals(SERVER, text(R.id.et_sca_server));
        assertEquals(TestApp.OWN_NUMBER, text(R.id.et_msisdn));

        // On the info screen, save means renew: a warning dialog comes first, and confirming it
        // opens RegisterFragment with no dialog left, so dialogText reads empty.
        app.home.onSaveClicked();
        TestApp.settle();
        assertTrue(TestApp.dialogText(app.home).contains(app.home.getString(R.string.renew_register_warning)));
        app.clickDialogButton();
        assertNotNull(TestApp.shown(app.home), app.find(RegisterFragment.class));
        assertEquals("", TestApp.dialogText(app.home));
    }

    private TextView field(int id) {
        return (TextView) app.home.findViewById(id);
    }

    private String text(int id) {
        return field(id).getText().toString();
    }

    private DrawerLayout drawer() {
        return (DrawerLayout) app.home.findViewById(R.id.co_drawer_layout);
    }

    private TextView statusBar() {
        return field(R.id.tv_registaring_state);
    }

    private String[] states() {
        return app.home.getResources().getStringArray(R.array.registration_states);
    }

    private static CharSequence status(Dialog spinner) {
        TextView status = (TextView) spinner.findViewById(R.id.tv_status_text);
        // Returns an empty text while the dialog has no status view yet, so the wait loop keeps
        // polling instead of throwing.
        return status == null ? "" : status.getText();
    }
}
