/*
 * Click listener that sends DTMF digit '8' through the in-call activity on each tap.
 */
package com.melrarix.secuvoice.call;

import android.view.View;

final class DialDigit8Click implements View.OnClickListener {
    final InCallActivity_ activity;

    DialDigit8Click(InCallActivity_ activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        activity.sendDtmfDigit('8');
    }
}
