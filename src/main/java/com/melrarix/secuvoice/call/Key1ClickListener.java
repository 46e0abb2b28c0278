/*
 * Sends DTMF digit '1' through InCallActivity_.sendDtmfDigit when the in-call keypad's 1 key is
 * clicked.
 */
package com.melrarix.secuvoice.call;

import android.view.View;

final class Key1ClickListener implements View.OnClickListener {

    final InCallActivity_ activity;

    Key1ClickListener(final InCallActivity_ inCallActivity) {
        this.activity = inCallActivity;
    }

    @Override
    public final void onClick(final View view) {
        this.activity.sendDtmfDigit('1');
    }

}
