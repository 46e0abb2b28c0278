/*
 * Robolectric tests of how the app reacts to things outside itself: connectivity changes, a call
 * already in progress on the phone's own line, and a Bluetooth headset connecting. Each test
 * changes the state through Robolectric shadows or broadcasts, then runs TestApp.settle so that
 * the app's receivers act before the checks.
 */
package com.melrarix.secuvoice.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import com.melrarix.secuvoice.TestApp;
import com.melrarix.secuvoice.melrarix.AudioStateSingleton;
import com.melrarix.secuvoice.melrarix.core.LockSettings_;
import com.melrarix.secuvoice.stubs.engine.RemoteSide;
import com.melrarix.secuvoice.vodafone.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MonitorsTest extends CallTestBase {

    @Test
    public void connectivityChangesReachTheEngineAndTheDialPad() {
        app = TestApp.launchRegistered();
        type("5");
        assertTrue(app.home.findViewById(R.id.bt_call).isEnabled());
        // Passing -1 to network() means no network at all, and the call button is disabled. Wi-Fi
        // and mobile data both enable it again.
        network(-1);
        TestApp.settle();
        assertFalse(app.home.findViewById(R.id.bt_call).isEnabled());
        network(ConnectivityManager.TYPE_WIFI);
        TestApp.settle();
        assertTrue(app.home.findViewById(R.id.bt_call).isEnabled());
        network(ConnectivityManager.TYPE_MOBILE);
        TestApp.settle();
        assertTrue(app.home.findViewById(R.id.bt_call).isEnabled());
        // The "5" typed earlier is cleared first, so that dial types PEER into an empty field.
        app.home.findViewById(R.id.bt_delete).performLongClick();
        assertEquals("Ringing…", text(dial(PEER), R.id.tv_call_state));
    }

    @Test
    public void gsmCallMakesTheAppBusy() {
        app = TestApp.launchRegistered();
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        // While the phone line is off-hook, RemoteSide.call still returns true, yet no call screen
        // appears. An outgoing call is refused with a dialog saying a phone call is in progress.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        TestApp.settle();
        assertTrue(RemoteSide.call(PEER));
        assertNull(app.callScreen());

        type(PEER);
        app.click(R.id.bt_call);
        assertTrue(TestApp.dialogText(app.home).contains("A phone call is in progress"));
    }

    @Test
    public void bluetoothHeadsetTakesTheCallAudioWhenAllowed() {
        app = TestApp.launchRegistered();
        dial(PEER);
        RemoteSide.answer();
        app.callScreen();
        android.media.AudioManager audio = AudioStateSingleton.getInstance(RuntimeEnvironment.getApplication()).audioManager;
        // The headset is reported connected on the adapter. The first broadcast leaves SCO off
        // while the setting still has its default value. After default_allow_bluetooth is
        // persisted as true, the same broadcast turns SCO on.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setProfileConnectionState(BluetoothProfile.HEADSET, BluetoothProfile.STATE_CONNECTED);
        headsetConnected();
        assertFalse(audio.isBluetoothScoOn());

        LockSettings_.getInstance(app.home).persistSetting(R.bool.default_allow_bluetooth, true, true);
        headsetConnected();
        assertTrue(audio.isBluetoothScoOn());
    }

    /**
     * Sends the headset connected broadcast, then settles so that the app's receiver has handled
     * it before the caller checks the audio.
     */
    private static void headsetConnected() {
        Intent intent = new Intent(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        intent.putExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_CONNECTED);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        TestApp.settle();
    }
}
