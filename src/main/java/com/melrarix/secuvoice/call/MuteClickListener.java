/*
 * Click handler for the mute toggle. An unchecked toggle calls mute() on the call controller and a
 * checked one calls unmute(); the activity then stores the opposite of the state that was read.
 */
package com.melrarix.secuvoice.call;

import android.view.View;

final class MuteClickListener implements View.OnClickListener {
    final InCallActivity_ activity;

    MuteClickListener(InCallActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        boolean isChecked = activity.muteToggle.isChecked();
        if (!isChecked) {
            activity.callManager.callController.mute();
        } else {
            activity.callManager.callController.unmute();
        }
        // Example: the toggle reads unchecked, so mute() runs and setMuteChecked(true) follows.
        activity.setMuteChecked(!isChecked);
    }
}
