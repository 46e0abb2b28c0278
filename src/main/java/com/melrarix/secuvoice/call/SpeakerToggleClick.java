package com.melrarix.secuvoice.call;

import android.media.AudioManager;
import android.view.View;

import com.melrarix.secuvoice.melrarix.AudioStateManager;

final class SpeakerToggleClick implements View.OnClickListener {
    final InCallActivity_ activity;

    SpeakerToggleClick(InCallActivity_ activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        InCallActivity_ callActivity = activity;
        // The checked state is read before flipping. Unchecked turns the speaker on; checked
        // switches back to communication mode without the speaker.
        boolean enabled = callActivity.speakerToggle.isChecked();
        if(!enabled) {
            callActivity.audioStateManager.enableSpeakerMode();
        } else {
            AudioStateManager router = callActivity.audioStateManager;
            router.audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            router.audioManager.setSpeakerphoneOn(false);

            // SCO is turned on only when a Bluetooth headset is connected.
            if(router.isBluetoothHeadsetConnected()) {
                router.audioManager.setBluetoothScoOn(true);
            }
        }
        // Flips the toggle, so its checked state reflects the route just chosen.
        callActivity.setBluetoothChecked(!enabled);
    }
}
