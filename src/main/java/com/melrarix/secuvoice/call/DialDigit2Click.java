/*
 * Click listener that sends DTMF digit '2' through the in-call activity on each tap.
 */
package com.melrarix.secuvoice.call;

import android.view.View;

final class DialDigit2Click implements View.OnClickListener {
    final InCallActivity_ activity;

    DialDigit2Click(InCallActivity_ activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        activity.sendDtmfDigit('2');
    }
}
