/*
 * Tests the app's start under Robolectric, mostly through TestApp: process start, splash timing, a
 * registration link, the disclaimer and PIN gates, and boot. setUp resets the stubbed remote side,
 * and tearDown destroys any Home activity a test opened and then clears static state through
 * TestApp.endProcess, so each test begins like a fresh process. reopen destroys Home and opens it
 * again, so a test can check what survives.
 */
package com.melrarix.secuvoice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.melrarix.secuvoice.gcm.RegistrationIntentService_;
import com.melrarix.secuvoice.home.HomeActivity_;
import com.melrarix.secuvoice.melrarix.core.CoreService_;
import com.melrarix.secuvoice.pin.PassphraseFragment_;
import com.melrarix.secuvoice.pin.EnterPinFragment;
import com.melrarix.secuvoice.registration.RegisterFragment;
import com.melrarix.secuvoice.settings.UnsecurePreferences;
import com.melrarix.secuvoice.stubs.engine.RemoteSide;
import com.melrarix.secuvoice.vodafone.R;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start of the app: process start, splash, first-start gates, boot. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Set only by tests that launch through TestApp; it stays null otherwise, and tearDown then
     * skips the destroy.
     */
    private TestApp app;

    @Before
    public void setUp() {
        RemoteSide.reset();
    }

    @After
    public void tearDown() {
        if (app != null) {
            // Same lifecycle order as the system: pause, stop, destroy.
            app.controller.pause().stop().destroy();
        }
        // Runs for every test, launched or not.
        TestApp.endProcess();
    }

    @Test
    public void processStartPreparesTheCoreAndStartsCoreService() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // Reads the pass stored by the first creation; onCreate then runs again as a later process
        // start, and the pass must be non-empty and unchanged.
        String pass = new UnsecurePreferences(application).getStaticKeystorePass().get();
        application.onCreate(); // the next process start keeps the keystore pass
        assertFalse(pass.isEmpty());
        assertEquals(pass, new UnsecurePreferences(application).getStaticKeystorePass().get());
        // The raw CA resource must be copied byte for byte to perm/ca/ca.pem under the files
        // directory.
        try (InputStream ca = application.getResources().openRawResource(R.raw.ca_file)) {
            assertArrayEquals(ca.readAllBytes(), Files.readAllBytes(new File(application.getFilesDir(), "perm/ca/ca.pem").toPath()));
        }
        List<String> started = new ArrayList<>();
        // getAllStartedServices reads without consuming, so it sees every start and bind request
        // made during creation.
        for (Intent intent : shadowOf(application).getAllStartedServices()) {
            started.add(intent.getComponent().getClassName());
        }
        assertTrue(started.contains(CoreService_.class.getName()));
        // No Play services package is installed in this test, so registration must not start.
        assertFalse(started.contains(RegistrationIntentService_.class.getName())); // no Play services
        assertFalse(shadowOf(application).getBoundServiceConnections().isEmpty());

        SecuVOICE vpnApp = (SecuVOICE) application;
        // usesVpn is forced on so resetVpn sends broadcasts. The 3500 ms settle lets the later one
        // go out, and exactly two must arrive: "on" with profile index "1", then "off".
        vpnApp.usesVpn = true;
        vpnApp.resetVpn();
        TestApp.settle(3500);
        List<Intent> broadcasts = shadowOf(application).getBroadcastIntents();
        assertEquals(2, broadcasts.size());
        assertEquals("on", broadcasts.get(0).getStringExtra("vpn_command"));
        assertEquals("1", broadcasts.get(0).getStringExtra("vpn_profile_index"));
        assertEquals("off", broadcasts.get(1).getStringExtra("vpn_command"));
    }

    @Test
    public void splashOpensHomeAfterItsDelayAndAtOnceWhenStarted() {
        SplashScreenActivity_ splash = Robolectric.buildActivity(SplashScreenActivity_.class).setup().get();
        // Right after setup nothing has started yet; Home comes only once the delay has passed.
        assertNull(shadowOf(splash).getNextStartedActivity());
        TestApp.settle(3500);
        assertEquals(HomeActivity_.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // A second splash in the same process must open Home without waiting.
        SplashScreenActivity_ again = Robolectric.buildActivity(SplashScreenActivity_.class).setup().get();
        assertEquals(HomeActivity_.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void linkFillsTheRegistrationWithItsServerAndPassword() {
        // The query is Base64 encoded with NO_WRAP, so the link holds no line breaks.
        // launchWithPin opens it through the activity the manifest registers for it and passes the
        // disclaimer and PIN.
        String query = "sca_server_url=sca.example.net&sca_sip_password=secret&sca_user_name=alice";
        app = TestApp.launchWithPin(Uri.parse("secuvoice://register?param=" + Base64.encodeToString(query.getBytes(), Base64.NO_WRAP)));
        // The shown(...) text is only the failure message.
        assertNotNull(TestApp.shown(app.home), app.find(RegisterFragment.class));
        assertEquals("sca.example.net", ((TextView) app.home.findViewById(R.id.et_sca_server)).getText().toString());
        assertEquals("secret", ((TextView) app.home.findViewById(R.id.et_sca_password)).getText().toString());
    }

    @Test
    public void firstStartGoesThroughDisclaimerAndPinToRegistration() {
        app = TestApp.launch();
        assertNotNull(app.find(DisclaimerFragment.class));
        // The checkbox and then OK pass the disclaimer. The PIN is typed twice, on the choosing
        // screen and on the confirming one, and the dialog that follows leads on to registration.
        app.click(R.id.cbAgree);
        app.click(R.id.bt_ok);
        assertNotNull(app.find(EnterPinFragment.class));
        app.enterPin(TestApp.PIN);
        assertNotNull(app.find(PassphraseFragment_.class));
        app.enterPin(TestApp.PIN);
        app.clickDialogButton();
        assertNotNull(app.find(RegisterFragment.class));

        // Destroys Home and opens it again in the same process, so only stored state decides which
        // gates show.
        reopen(); // the accepted disclaimer and the PIN are kept
        assertNull(app.find(DisclaimerFragment.class));
        assertNull(app.find(EnterPinFragment.class));
    }

    @Test
    public void disclaimerNotAcceptedKeepsTheGateClosed() {
        app = TestApp.launch();
        // OK is enabled only while the checkbox is ticked; a second tick unticks it and disables
        // OK again.
        View ok = app.home.findViewById(R.id.bt_ok);
        assertFalse(ok.isEnabled());
        app.click(R.id.cbAgree);
        assertTrue(ok.isEnabled());
        app.click(R.id.cbAgree);
        assertFalse(ok.isEnabled());

        reopen();
        assertNotNull(app.find(DisclaimerFragment.class));
        // While the disclaimer is not accepted, the left drawer stays locked closed.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer().getDrawerLockMode(Gravity.LEFT));
    }

    @Test
    public void pinBreakingTheRuleOrNotConfirmedIsRefused() {
        app = TestApp.launch();
        app.click(R.id.cbAgree);
        app.click(R.id.bt_ok);
        // A PIN breaking the rules is refused with a message dialog; closing it keeps the PIN
        // entry screen.
        app.enterPin("12");
        assertTrue(dialogTexts().contains("This PIN does not follow the PIN rules."));
        app.clickDialogButton();
        assertNotNull(app.find(EnterPinFragment.class));

        app.enterPin(TestApp.PIN);
        // A confirmation differing from the chosen PIN is refused, and the flow returns to
        // choosing.
        app.enterPin("2468");
        assertTrue(dialogTexts().contains("The PINs do not match."));
        app.clickDialogButton();
        assertNotNull(app.find(EnterPinFragment.class)); // back to choosing a PIN

        reopen(); // no PIN was stored
        assertNotNull(app.find(EnterPinFragment.class));
    }

    @Test
    public void bootStartsTheAppWithItsCoreService() {
        Application application = RuntimeEnvironment.getApplication();
        // Boot completed is delivered to the receivers the app registers; settle lets them run.
        application.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        TestApp.settle();
        Intent splash = shadowOf(application).getNextStartedActivity();
        assertEquals(SplashScreenActivity_.class.getName(), splash.getComponent().getClassName());
        // Started from a non-activity context, so the splash must carry FLAG_ACTIVITY_NEW_TASK.
        assertTrue((splash.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Emptied so the first service created here, read as the core service, is at index 0.
        TestApp.services.clear();
        TestApp.startServices();
        // The core's foreground notification reads "Not connected" right after boot.
        assertEquals("Not connected", coreNotification(TestApp.services.get(0)));
    }



    private void reopen() {
        app.controller.pause().stop().destroy();
        app.open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity_.class));
    }

    private DrawerLayout drawer() {
        return (DrawerLayout) app.home.findViewById(R.id.co_drawer_layout);
    }

    private static String coreNotification(Service core) {
        // Reads the content text of the last notification the service put in the foreground.
        return shadowOf(shadowOf(core).getLastForegroundNotification()).getContentText().toString();
    }

    private String dialogTexts() {
        // Joins the texts of every shown dialog fragment, each followed by '|'.
        StringBuilder out = new StringBuilder();
        for (Fragment fragment : TestApp.fragments(app.home.getSupportFragmentManager())) {
            if (fragment instanceof DialogFragment && fragment.getView() != null) {
                texts(fragment.getView(), out);
            }
        }
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        // Unlike TestApp's walk, hidden views and empty texts are included here.
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
