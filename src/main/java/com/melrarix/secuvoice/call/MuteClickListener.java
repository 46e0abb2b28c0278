package com.melrarix.secuvoice.call;

import android.view.View;

final class MuteClickListener implements View.OnClickListener {
    final InCallActivity_ activity;

    MuteClickListener(InCallActivity_ inCallActivity) {
        this.activity = inCallActivity;
    }

    @Override
    public final void onClick(View view) {
        InCallActivity inCallActivity = this.activity;
        // The audio action follows the toggle's state before the click: unchecked mutes, checked
        // unmutes. The toggle is then flipped to match.
        boolean isChecked = inCallActivity.muteToggle.isChecked();
        if (!isChecked) {
            inCallActivity.callManager.callController.mute();
        } else {
            inCallActivity.callManager.callController.unmute();
        }
        inCallActivity.setSpeakerChecked(!isChecked);
    }
}
