/*
 * Places a call to the dial pad's current typedNumber when the call button it is attached to is
 * clicked.
 */
package com.melrarix.secuvoice.call;

import android.view.View;

final class CallClickListener implements View.OnClickListener {

    final DialPadFragment dialPad;

    CallClickListener(final DialPadFragment dialPadFragment) {
        this.dialPad = dialPadFragment;
    }

    @Override
    public final void onClick(final View view) {
        this.dialPad.placeCall(this.dialPad.typedNumber);
    }

}
