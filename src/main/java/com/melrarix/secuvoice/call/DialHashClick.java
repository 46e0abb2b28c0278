/*
 * Click listener that sends the DTMF '#' tone through the in-call activity on each tap.
 */
package com.melrarix.secuvoice.call;

import android.view.View;

final class DialHashClick implements View.OnClickListener {
    final InCallActivity_ activity;

    DialHashClick(InCallActivity_ activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        activity.sendDtmfDigit('#');
    }
}
