/*
 * Sends DTMF digit '7' through InCallActivity_.sendDtmfDigit when the in-call keypad's 7 key is
 * clicked.
 */
package com.melrarix.secuvoice.call;

import android.view.View;

final class Key7ClickListener implements View.OnClickListener {

    final InCallActivity_ activity;

    Key7ClickListener(final InCallActivity_ inCallActivity) {
        this.activity = inCallActivity;
    }

    @Override
    public final void onClick(final View view) {
        this.activity.sendDtmfDigit('7');
    }

}
