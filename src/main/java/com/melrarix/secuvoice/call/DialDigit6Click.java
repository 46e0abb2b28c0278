/*
 * Click listener that sends DTMF digit '6' through the in-call activity on each tap.
 */
package com.melrarix.secuvoice.call;

import android.view.View;

final class DialDigit6Click implements View.OnClickListener {
    final InCallActivity_ activity;

    DialDigit6Click(InCallActivity_ activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        activity.sendDtmfDigit('6');
    }
}
