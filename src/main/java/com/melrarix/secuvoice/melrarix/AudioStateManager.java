/*
 * Holds call audio settings and switches them for calls through an AudioManager, with the lock
 * settings deciding whether a Bluetooth headset may be used. saveState records the mode, ringer
 * mode, voice-call volume and speakerphone flag, and sets saved. The call-mode methods then change
 * those same settings. audioManager and settings must be assigned before any method runs, as the
 * singleton subclass does in its init.
 */
package com.melrarix.secuvoice.melrarix;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.media.AudioManager;

import com.melrarix.secuvoice.melrarix.core.LockSettings;

/* Class is to put audio state manager related functions */

public class AudioStateManager {
    private static final String TAG = AudioStateManager.class.getSimpleName();

    public boolean saved = false;
    public int savedMode;
    public int savedVolume;
    public int savedRingerMode;
    public boolean savedSpeakerphone;
    public AudioManager audioManager;

    Context context;

    LockSettings settings;

    /**
     * Call this before setSilentCallMode or enableSpeakerMode, because they overwrite the values
     * captured here.
     */
    public final void saveState() {
        savedMode = audioManager.getMode();
        savedRingerMode = audioManager.getRingerMode();
        savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
        savedSpeakerphone = audioManager.isSpeakerphoneOn();
        saved = true;
    }

    public final boolean isBluetoothHeadsetConnected() {
        // A device without Bluetooth has no default adapter.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // All three must hold: an adapter exists, the headset profile is connected, and the lock
        // settings allow Bluetooth. With Bluetooth disallowed, a connected headset counts as
        // absent.
        return adapter != null && (adapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED) && settings.isAllowBluetooth();
    }

    public final void setSilentCallMode() {
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        // Soloing the voice-call stream mutes the other streams while the call runs.
        audioManager.setStreamSolo(AudioManager.STREAM_VOICE_CALL, true);
        audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        if (isBluetoothHeadsetConnected()) {
            startBluetoothSco();
        }
    }

    public final void startBluetoothSco() {
        audioManager.startBluetoothSco();
        audioManager.setBluetoothScoOn(true);
    }

    public final void enableSpeakerMode() {
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.setSpeakerphoneOn(true);
        if (isBluetoothHeadsetConnected()) {
            // Turning SCO off keeps a connected headset from taking the audio that the
            // speakerphone should play.
            audioManager.setBluetoothScoOn(false);
        }
    }

}
