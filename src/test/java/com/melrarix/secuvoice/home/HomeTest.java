/*
 * Tests the registered home screen against the stubbed engine: the outdated-client screen with its
 * locked drawer, drawer navigation, the registration status text, back handling, the core
 * service's foreground notification, and push registration and wake-up. Each test resets the
 * remote side first. If it launched the app, the home activity is taken down before the process
 * ends. The helpers read the drawer, the status view and the text of the core service's last
 * foreground notification.
 */
package com.melrarix.secuvoice.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import com.melrarix.secuvoice.TestApp;
import com.melrarix.secuvoice.VersionInfoFragment;
import com.melrarix.secuvoice.call.DialPadFragment;
import com.melrarix.secuvoice.call.InCallActivity_;
import com.melrarix.secuvoice.calllog.CallLogFragment;
import com.melrarix.secuvoice.contacts.ContactListFragment;
import com.melrarix.secuvoice.gcm.GCMIDListenerService_;
import com.melrarix.secuvoice.gcm.GcmService_;
import com.melrarix.secuvoice.gcm.RegistrationIntentService_;
import com.melrarix.secuvoice.melrarix.core.CoreService_;
import com.melrarix.secuvoice.messages.ConversationListFragment_;
import com.melrarix.secuvoice.pin.LockTimer_;
import com.melrarix.secuvoice.registration.RegisterFragment;
import com.melrarix.secuvoice.registration.RegistrationInfoFragment;
import com.melrarix.secuvoice.settings.SettingsFragment;
import com.melrarix.secuvoice.stubs.engine.RemoteSide;
import com.melrarix.secuvoice.vodafone.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.fakes.RoboMenuItem;

/** The registered app: home with its drawer and status bar, the outdated client, CoreService and push. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private static final String PEER = "+491702222222";
    /**
     * The app stays null until a test launches it, which is why tearDown checks it.
     */
    private TestApp app;

    @Before
    public void setUp() {
        RemoteSide.reset();
    }

    @After
    public void tearDown() {
        if (app != null) {
            app.controller.pause().stop().destroy();
        }
        TestApp.endProcess();
    }

    @Test
    public void outdatedClientShowsTheVersionScreen() {
        app = TestApp.launchRegistered();
        RemoteSide.setClientOutdated(true);
        TestApp.settle();
        assertNotNull(app.find(VersionInfoFragment.class));
        assertTrue(TestApp.shown(app.home).contains("| 1.0"));
        // The drawer stays locked closed while the version screen shows.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer().getDrawerLockMode(Gravity.LEFT));

        // A newly created home activity must still show the version screen.
        reopen();
        assertNotNull(app.find(VersionInfoFragment.class));
    }

    @Test
    public void homeDrawerOpensEachScreenAndTheStatusBarFollowsTheEngine() {
        app = TestApp.launchRegistered();
        assertNotNull(app.find(ContactListFragment.class));
        // The status text follows account deactivation both ways, back to "Registered" once the
        // flag is cleared.
        assertEquals("Registered", statusBar().getText().toString());
        app.openDrawerItem(R.id.drawer_dial_pad);
        assertNotNull(app.find(DialPadFragment.class));
        app.openDrawerItem(R.id.drawer_call_log);
        assertNotNull(app.find(CallLogFragment.class));
        app.openDrawerItem(R.id.drawer_conversations);
        assertNotNull(app.find(ConversationListFragment_.class));
        app.openDrawerItem(R.id.drawer_contacts);
        assertNotNull(app.find(ContactListFragment.class));

        RemoteSide.setAccountDeactivated(true);
        TestApp.settle();
        assertEquals("Account deactivated", statusBar().getText().toString());
        RemoteSide.setAccountDeactivated(false);
        TestApp.settle();
        assertEquals("Registered", statusBar().getText().toString());

        // a missed-call notification opens the call log
        app.controller.newIntent(HomeActivity_.createIntentBuilder(app.home).menuItemId(R.id.drawer_call_log).get());
        TestApp.settle();
        assertNotNull(app.find(CallLogFragment.class));

        // back: closes the drawer, then pops the pushed screen, then leaves
        app.home.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        // Opening the drawer from the home button takes a slide, so the clock is advanced and a
        // frame drawn before the drawer reports itself open.
        frame();
        assertTrue(drawer().isDrawerOpen(Gravity.LEFT));
        app.home.onBackPressed();
        frame();
        assertFalse(drawer().isDrawerOpen(Gravity.LEFT));
        app.openDrawerItem(R.id.drawer_settings);
        app.click(R.id.co_settings_registration);
        // The registration screen is opened from settings. Back returns to settings without
        // finishing, and a second back finishes the activity.
        assertNotNull(app.find(RegistrationInfoFragment.class));
        app.home.onBackPressed();
        TestApp.settle();
        assertNotNull(app.find(SettingsFragment.class));
        assertFalse(app.home.isFinishing());
        app.home.onBackPressed();
        assertTrue(app.home.isFinishing());
    }

    @Test
    @LazyApplication(LazyApplication.LazyLoad.ON)
    public void pushTokenGoesToTheEngineAndAPushWakesTheCore() throws Exception {
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        // Installing a package under the Play services name makes the app find that package
        // present.
        shadowOf(((Context) ActivityThread.currentActivityThread().getSystemContext()).getPackageManager()).installPackage(gms);
        app = TestApp.launchRegistered();
        Application application = RuntimeEnvironment.getApplication();
        // The test expects the core service first in TestApp.services, followed by the
        // registration and token-listener services.
        Service core = TestApp.services.get(0);
        assertTrue(TestApp.services.get(1) instanceof RegistrationIntentService_);
        assertTrue(TestApp.services.get(2) instanceof GCMIDListenerService_);
        String token = awaitPushToken();
        TestApp.addPeer(PEER);

        // the lock timeout lets the core sleep; a push wakes it for the incoming call
        LockTimer_.getInstance(application).onReceive(application, new Intent("KEYSTORE_LOCK_ACTION"));
        TestApp.settle();
        // While the core sleeps, its notification reads "Not connected" and a call from the peer
        // does not get through.
        assertEquals("Not connected", coreNotification(core));
        assertFalse(RemoteSide.call(PEER));
        // A push message carrying the configured sender id is delivered to the push service, and
        // startServices runs it. The core then reconnects and the call succeeds.
        application.startService(new Intent("com.google.android.c2dm.intent.RECEIVE").setClass(application, GcmService_.class)
                .putExtra("from", application.getString(R.string.gcm_defaultSenderId)));
        TestApp.startServices();
        assertEquals("Connected", coreNotification(core));
        assertTrue(RemoteSide.call(PEER));
        RemoteSide.hangUp();
        TestApp.settle();

        RemoteSide.reset(); // the server forgets the token; a token refresh hands it over again
        application.startService(new Intent("com.google.android.gms.iid.InstanceID").setClass(application, GCMIDListenerService_.class));
        TestApp.startServices();
        // After the remote side is reset, the token-refresh service must send the same token
        // again.
        assertEquals(token, awaitPushToken());
    }

    @Test
    public void coreServiceFollowsTheRegistrationAndOpensTheCallScreen() throws Exception {
        app = TestApp.launchRegistered();
        Application application = RuntimeEnvironment.getApplication();
        Service core = TestApp.services.get(0);
        assertTrue(core instanceof CoreService_);
        assertEquals("Connected", coreNotification(core));

        // Earlier recorded activities are cleared, so the next one read is the one the incoming
        // call starts.
        shadowOf(application).clearNextStartedActivities();
        TestApp.addPeer(PEER);
        assertTrue(RemoteSide.call(PEER));
        TestApp.settle();
        assertEquals(InCallActivity_.class.getName(),
                shadowOf(application).getNextStartedActivity().getComponent().getClassName());
        RemoteSide.hangUp();
        TestApp.settle();

        RemoteSide.revokeRegistration();
        TestApp.settle();
        // Revoking the registration disconnects the core and brings back the register screen.
        assertEquals("Not connected", coreNotification(core));
        assertNotNull(app.find(RegisterFragment.class));
    }

    private void reopen() {
        // The current home activity is destroyed before a new one opens with a plain intent.
        app.controller.pause().stop().destroy();
        app.open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity_.class));
    }

    private DrawerLayout drawer() {
        return (DrawerLayout) app.home.findViewById(R.id.co_drawer_layout);
    }

    private TextView statusBar() {
        return (TextView) app.home.findViewById(R.id.tv_registaring_state);
    }

    /** The clock passes the drawer's slide and the host draws a frame. */
    private void frame() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        View decor = app.home.getWindow().getDecorView();
        // The decor view is drawn into a bitmap of its own size, then pending work is settled.
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        TestApp.settle();
    }

    private static String coreNotification(Service core) {
        return shadowOf(shadowOf(core).getLastForegroundNotification()).getContentText().toString();
    }

    private static String awaitPushToken() {
        // Polls at most 100 times, settling 50 per round, until the remote side holds a push
        // token; the assert fails if none arrives.
        for (int i = 0; i < 100 && RemoteSide.pushToken() == null; i++) {
            TestApp.settle(50);
        }
        assertNotNull(RemoteSide.pushToken());
        return RemoteSide.pushToken();
    }
}
