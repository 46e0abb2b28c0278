/*
 * Robolectric tests that drive the settings screen of a registered app through its UI and check
 * what each choice changes: the auto-lock alarm and timeout row, the Bluetooth warning, the
 * notification checkboxes, the theme and the About version. Each test starts from RemoteSide.reset
 * and a freshly launched registered app opened on the settings drawer item, and ends the app
 * process afterwards. The helpers pick a lock timeout in the time-picker dialog, leave and
 * re-enter a settings section so that a value must survive leaving it, and read checkbox state.
 */
package com.melrarix.secuvoice.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import com.melrarix.secuvoice.TestApp;
import com.melrarix.secuvoice.home.HomeActivity_;
import com.melrarix.secuvoice.pin.PinTest;
import com.melrarix.secuvoice.stubs.engine.RemoteSide;
import com.melrarix.secuvoice.vodafone.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private TestApp app;

    @Before
    public void setUp() {
        // The reset comes before the launch, so the new app starts against RemoteSide's reset
        // state.
        RemoteSide.reset();
        app = TestApp.launchRegistered();
        app.openDrawerItem(R.id.drawer_settings);
    }

    @After
    public void tearDown() {
        // This pairs with the launch in setUp, so each test gets its own process.
        TestApp.endProcess();
    }

    @Test
    public void autoLockSwitchAndTimeoutSetTheLockAlarm() {
        app.click(R.id.co_settings_security);
        pickLockTimeout(1, 30);
        assertTrue(TestApp.shown(app.home).contains("Lock after 01:30"));
        // The user interaction is what reschedules the lock alarm. A timeout of 1 h 30 min is 90 ×
        // 60 000 = 5 400 000 ms, checked with a 1000 ms tolerance.
        app.home.onUserInteraction();
        assertEquals(5400000, PinTest.lockAlarmDueIn(), 1000);

        app.click(R.id.cb_settings_autolock);
        assertEquals(View.GONE, app.home.findViewById(R.id.co_settings_lock_timeout).getVisibility());
        app.home.onUserInteraction();
        // With auto-lock off, lockAlarmDueIn is expected to report -1.
        assertEquals(-1, PinTest.lockAlarmDueIn());

        app.click(R.id.cb_settings_autolock);
        // Switching auto-lock back on shows 01:30 again, so the timeout is kept while the switch
        // is off.
        assertTrue(TestApp.shown(app.home).contains("Lock after 01:30"));
        // Picking 00:00 must switch auto-lock off and hide the timeout row, as the next two
        // asserts check.
        pickLockTimeout(0, 0);
        assertFalse(checked(R.id.cb_settings_autolock));
        assertEquals(View.GONE, app.home.findViewById(R.id.co_settings_lock_timeout).getVisibility());
    }

    @Test
    public void bluetoothIsAllowedAfterItsWarning() {
        app.click(R.id.co_settings_security);
        assertFalse(checked(R.id.cb_settings_allow_bluetooth));
        app.click(R.id.cb_settings_allow_bluetooth);
        String warning = TestApp.dialogText(app.home);
        // The dialog text is the assertion message, so a failure shows what the dialog said.
        assertTrue(warning, warning.contains("Warning") && warning.contains("leaves the protection of SecuVOICE."));
        app.clickDialogButton();
        // Leaving and re-entering the section checks that the confirmed choice was kept.
        reopen(R.id.co_settings_security);
        assertTrue(checked(R.id.cb_settings_allow_bluetooth));
    }

    @Test
    public void notificationChoicesAreKept() {
        app.click(R.id.co_settings_notifications);
        assertTrue(checked(R.id.cb_settings_notify_missed_calls) && checked(R.id.cb_settings_notify_secure_messages));
        app.click(R.id.cb_settings_notify_missed_calls);
        reopen(R.id.co_settings_notifications);
        assertFalse(checked(R.id.cb_settings_notify_missed_calls));
        assertTrue(checked(R.id.cb_settings_notify_secure_messages));
    }

    @Test
    public void lightThemeShowsOnTheNextScreen() {
        app.click(R.id.co_settings_theme);
        app.click(R.id.co_settings_switch_theme);
        // Switching the theme finishes the current home screen and queues a new HomeActivity_,
        // which the test starts itself.
        assertTrue(app.home.isFinishing());
        Intent next = shadowOf(app.home).getNextStartedActivity();
        assertEquals(HomeActivity_.class.getName(), next.getComponent().getClassName());
        ActivityController<HomeActivity_> old = app.controller;
        app.open(next);
        // The old controller is torn down only after the new screen is open, as when one activity
        // replaces another.
        old.pause().stop().destroy();
        TypedValue background = new TypedValue();
        app.home.getTheme().resolveAttribute(R.attr.background_color, background, true);
        // Under the light theme, background_color resolves to the platform's white.
        assertEquals(android.R.color.white, background.resourceId);
        // The choice is stored as selectedTheme = 1 in the default shared preferences; 0 is only
        // the fallback for a missing key.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app.home).getInt("selectedTheme", 0));
    }

    @Test
    public void aboutShowsTheVersion() {
        app.click(R.id.co_settings_about);
        assertEquals(TestApp.shown(app.home), "1.0", ((android.widget.TextView) app.home.findViewById(R.id.tv_version_info)).getText().toString());
    }

    private void pickLockTimeout(int hours, int minutes) {
        app.click(R.id.co_settings_lock_timeout);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The title check makes sure the latest dialog really is the timeout picker.
        assertEquals("Auto-lock after (hours:minutes)", shadowOf(picker).getTitle().toString());
        picker.updateTime(hours, minutes);
        // The positive button applies the picked time. settle then runs before the caller asserts.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.settle();
    }

    private void reopen(int row) {
        // Pressing back and clicking the row again rebuilds the section, so the asserts that
        // follow read kept values.
        app.home.onBackPressed();
        TestApp.settle();
        app.click(row);
    }

    private boolean checked(int id) {
        return ((CheckBox) app.home.findViewById(id)).isChecked();
    }
}
