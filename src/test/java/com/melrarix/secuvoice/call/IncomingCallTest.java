/*
 * Robolectric tests of calls that PEER places to the app through RemoteSide.call. They cover
 * accepting with the slider, with the notification's actions and with the call key, and they check
 * the ringer, the vibration, the tones played, and the proximity wake lock during the call. One
 * test covers the PIN being asked before a call is accepted. The private helpers do the work:
 * slideToAccept imitates a drag on the accept slider, and sense feeds made-up readings to
 * whichever listeners are registered on the app's sensor manager.
 */
package com.melrarix.secuvoice.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.widget.SeekBar;
import com.melrarix.secuvoice.TestApp;
import com.melrarix.secuvoice.melrarix.ProximitySensorSingleton;
import com.melrarix.secuvoice.pin.EnterPinActivity_;
import com.melrarix.secuvoice.melrarix.RingerVibratorSingleton;
import com.melrarix.secuvoice.vodafone.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class IncomingCallTest extends CallTestBase {

    @Test
    public void incomingCallRingsAndIsAcceptedWithTheSlider() {
        app = TestApp.launchRegistered();
        InCallActivity_ screen = callFromPeer();
        assertEquals("Incoming secure call", text(screen, R.id.tv_call_state));
        assertTrue(shows(screen, R.id.co_receive_call_layout));
        // The vibrator is read from RingerVibratorSingleton, so the test sees the same instance
        // that the app starts and stops.
        assertTrue(shadowOf(RingerVibratorSingleton.getInstance(screen).vibrator).isVibrating());

        slideToAccept(screen);
        assertEquals("Secure call", text(screen, R.id.tv_call_state));
        assertFalse(shows(screen, R.id.co_receive_call_layout));
        assertFalse(shadowOf(RingerVibratorSingleton.getInstance(screen).vibrator).isVibrating());
    }

    @Test
    public void callNotificationAcceptsAndEndsTheCall() throws Exception {
        app = TestApp.launchRegistered();
        callFromPeer();
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The same notification id, 2222, carries both the ringing and the connected call
        // notification. Its first action changes from Accept to End call.
        Notification ringing = shadowOf(notifications).getNotification(2222);
        assertEquals("Accept", ringing.actions[0].title.toString());
        // Sending the action's PendingIntent directly stands in for a tap on Accept, and
        // callScreen lets the screen catch up.
        ringing.actions[0].actionIntent.send();
        InCallActivity_ screen = app.callScreen();
        assertEquals("Secure call", text(screen, R.id.tv_call_state));

        Notification connected = shadowOf(notifications).getNotification(2222);
        assertEquals("End call", connected.actions[0].title.toString());
        connected.actions[0].actionIntent.send();
        app.callScreen();
        assertEquals("Call ended", text(screen, R.id.tv_call_state));
        assertNull(shadowOf(notifications).getNotification(2222));
    }

    @Test
    public void ringerTonesAndProximityFollowTheCall() {
        app = TestApp.launchRegistered();
        List<DataSource> played = new ArrayList<>();
        // The provider records every data source a MediaPlayer is given, so the test can check
        // later which tones were played. It returns media info so that each source can be
        // prepared.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
        // The sensors must be added to the manager that ProximitySensorSingleton holds, and before
        // the call starts, so that the app's listeners get registered on them. With a maximum
        // range of 5, a reading of 5 counts as far and 0 as near.
        SensorManager sensors = ProximitySensorSingleton.getInstance(RuntimeEnvironment.getApplication()).sensorManager;
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        shadowOf(proximity).setMaximumRange(5);
        shadowOf(sensors).addSensor(accelerometer);
        shadowOf(sensors).addSensor(proximity);
        InCallActivity_ screen = callFromPeer();
        assertTrue(shadowOf(RingerVibratorSingleton.getInstance(screen).vibrator).isVibrating());
        assertTrue(played.contains(DataSource.toDataSource(screen, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE))));

        // The app is fed face-up, face-up, far, near, then face-down (z = -9.8). After this the
        // vibration has stopped, but the call is still only ringing.
        sense(sensors, accelerometer, 0, 0, 9.8f);
        sense(sensors, accelerometer, 0, 0, 9.8f);
        sense(sensors, proximity, 5);
        sense(sensors, proximity, 0);
        sense(sensors, accelerometer, 0, 0, -9.8f);
        assertFalse(shadowOf(RingerVibratorSingleton.getInstance(screen).vibrator).isVibrating());
        assertEquals("Incoming secure call", text(screen, R.id.tv_call_state));

        // KEYCODE_CALL accepts the call, and the ka_complete tone from the app's raw resources is
        // then played.
        screen.onKeyDown(KeyEvent.KEYCODE_CALL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CALL));
        app.callScreen();
        assertEquals("Secure call", text(screen, R.id.tv_call_state));
        assertTrue(played.contains(DataSource.toDataSource(screen, Uri.parse("android.resource://" + screen.getPackageName() + "/raw/ka_complete"))));
        // The wake lock is read through reflection from the private field "wakeLock". Near (0)
        // must hold it and far (5) must release it.
        PowerManager.WakeLock screenOff = ReflectionHelpers.getField(ProximitySensorSingleton.getInstance(screen), "wakeLock");
        sense(sensors, proximity, 0);
        assertTrue(screenOff.isHeld());
        sense(sensors, proximity, 5);
        assertFalse(screenOff.isHeld());
    }

    @Test
    public void lockedKeystoreAsksForThePinBeforeAccepting() {
        app = TestApp.launchRegistered();
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        // The next scheduled alarm is fired and the app settles first. After that, sliding to
        // accept leaves the call ringing and starts EnterPinActivity_ instead.
        shadowOf(alarms).fireAlarm(shadowOf(alarms).peekNextScheduledAlarm());
        TestApp.settle();
        InCallActivity_ screen = callFromPeer();
        slideToAccept(screen);
        assertEquals("Incoming secure call", text(screen, R.id.tv_call_state));
        Intent asked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EnterPinActivity_.class.getName(), asked.getComponent().getClassName());

        // Robolectric does not start the requested activity by itself, so it is built here from
        // the intent that was captured.
        EnterPinActivity_ pin = Robolectric.buildActivity(EnterPinActivity_.class, asked).setup().get();
        // Each digit of TestApp.PIN is pressed through its "bt_<digit>" view id.
        for (char digit : TestApp.PIN.toCharArray()) {
            pin.findViewById(pin.getResources().getIdentifier("bt_" + digit, "id", pin.getPackageName())).performClick();
        }
        // Saving the PIN and settling lets the pending accept finish, so the call then shows as
        // connected.
        pin.findViewById(R.id.action_bar_save).performClick();
        TestApp.settle();
        app.callScreen();
        assertEquals("Secure call", text(screen, R.id.tv_call_state));
    }

    /**
     * setProgress alone never calls onStartTrackingTouch or onStopTrackingTouch. The listener is
     * therefore taken by reflection from the SeekBar's private field, and the slider is moved to
     * 80, then 100, between the two calls, as a real drag would do.
     */
    private void slideToAccept(InCallActivity_ screen) {
        SeekBar slider = (SeekBar) screen.findViewById(R.id.sb_womble);
        SeekBar.OnSeekBarChangeListener drag = ReflectionHelpers.getField(slider, "mOnSeekBarChangeListener");
        drag.onStartTrackingTouch(slider);
        slider.setProgress(80);
        slider.setProgress(100);
        drag.onStopTrackingTouch(slider);
        app.callScreen();
    }

    /**
     * Only listeners registered for the given sensor get the event, and if no listener is
     * registered nothing happens. The values are passed through unchanged, so proximity readings
     * take one value and accelerometer readings take three.
     */
    private static void sense(SensorManager sensors, Sensor sensor, float... values) {
        for (SensorEventListener listener : shadowOf(sensors).getListeners()) {
            if (shadowOf(sensors).hasListener(listener, sensor)) {
                listener.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).build());
            }
        }
    }
}
