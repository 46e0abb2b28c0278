/*
 * Click listener, attached to the decline button, that only finishes the in-call activity when
 * tapped.
 */
package com.melrarix.secuvoice.call;

import android.view.View;

final class HangUpClick implements View.OnClickListener {
    final InCallActivity_ activity;

    HangUpClick(InCallActivity_ activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        activity.finish();
    }
}
