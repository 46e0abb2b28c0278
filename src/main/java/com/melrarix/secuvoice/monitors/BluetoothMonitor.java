package com.melrarix.secuvoice.monitors;

import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.melrarix.secuvoice.melrarix.AudioStateManager;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Follows the Bluetooth headset: routes call audio to a headset that connects during a call (when
 * Bluetooth is allowed) and tells its listeners when the headset audio link drops.
 */
public class BluetoothMonitor extends BroadcastReceiver {

    public static final int ACTION_AUDIO = 1;
    public final Set<BluetoothMonitorListener> listeners = new CopyOnWriteArraySet<BluetoothMonitorListener>();
    AudioStateManager audioStateManager;
    private boolean audioConnected;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
            int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED);
            // A headset that connects while a call is up takes the call audio.
            if (state == BluetoothProfile.STATE_CONNECTED
                    && audioStateManager.audioManager.getMode() == AudioManager.MODE_IN_COMMUNICATION
                    && !audioStateManager.audioManager.isSpeakerphoneOn()
                    && audioStateManager.isBluetoothHeadsetConnected()) {
                audioStateManager.startBluetoothSco();
            }
        } else if (AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED.equals(action)) {
            int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_DISCONNECTED);
            if (state == AudioManager.SCO_AUDIO_STATE_CONNECTED) {
                audioConnected = true;
            } else if (state == AudioManager.SCO_AUDIO_STATE_DISCONNECTED && audioConnected) {
                audioConnected = false;
                for (BluetoothMonitorListener listener : listeners) {
                    listener.handleCallAction(ACTION_AUDIO, 0);
                }
            }
        }
    }
}
