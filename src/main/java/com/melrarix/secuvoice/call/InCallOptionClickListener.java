/*
 * Click handler that reads the activity's keypad toggle on each click and either hides the call
 * controls or makes the panel visible in the activity's active color.
 */
package com.melrarix.secuvoice.call;

import android.view.View;

final class InCallOptionClickListener implements View.OnClickListener {
    final InCallActivity_ activity;

    InCallOptionClickListener(InCallActivity_ inCallActivity) {
        this.activity = inCallActivity;
    }

    @Override
    public final void onClick(View view) {
        // A checked keypadToggle hides the controls; otherwise the panel gets
        // state 0.
        if (this.activity.keypadToggle.isChecked()) {
            this.activity.hideCallControls();
        } else {
            this.activity.setPanelState(View.VISIBLE, this.activity.activeColor, true);
        }
    }
}
