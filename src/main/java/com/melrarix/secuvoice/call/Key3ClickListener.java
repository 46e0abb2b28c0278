/*
 * Sends DTMF digit '3' through InCallActivity_.sendDtmfDigit when the in-call keypad's 3 key is
 * clicked.
 */
package com.melrarix.secuvoice.call;

import android.view.View;

final class Key3ClickListener implements View.OnClickListener {

    final InCallActivity_ activity;

    Key3ClickListener(final InCallActivity_ inCallActivity) {
        this.activity = inCallActivity;
    }

    @Override
    public final void onClick(final View view) {
        this.activity.sendDtmfDigit('3');
    }

}
