/*
 * Switches audio output from the speaker button. It reads the button's checked state from before
 * the tap and then flips it.
 */
package com.melrarix.secuvoice.call;

import android.media.AudioManager;
import android.view.View;

final class SpeakerToggleClick implements View.OnClickListener {
    final InCallActivity_ activity;

    SpeakerToggleClick(InCallActivity_ activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        boolean enabled = activity.speakerToggle.isChecked();
        // An unchecked button means the speaker is off, so turn it on. Otherwise switch the
        // speakerphone off in communication mode, and re-enable Bluetooth SCO when a headset is
        // connected.
        if(!enabled) {
            activity.audioStateManager.enableSpeakerMode();
        } else {
            activity.audioStateManager.audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            activity.audioStateManager.audioManager.setSpeakerphoneOn(false);

            if(activity.audioStateManager.isBluetoothHeadsetConnected()) {
                activity.audioStateManager.audioManager.setBluetoothScoOn(true);
            }
        }
        activity.setSpeakerChecked(!enabled);
    }
}
