/*
 * Sends DTMF '*' through InCallActivity_.sendDtmfDigit when the in-call keypad's star key is
 * clicked.
 */
package com.melrarix.secuvoice.call;

import android.view.View;

final class KeyStarClickListener implements View.OnClickListener {

    final InCallActivity_ activity;

    KeyStarClickListener(final InCallActivity_ inCallActivity) {
        this.activity = inCallActivity;
    }

    @Override
    public final void onClick(final View view) {
        this.activity.sendDtmfDigit('*');
    }

}
