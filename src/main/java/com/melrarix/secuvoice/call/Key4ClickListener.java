/*
 * Appends '4' to the dial pad's typed number on click; appendDigit also refits text and refreshes
 * buttons.
 */
package com.melrarix.secuvoice.call;

import android.view.View;

final class Key4ClickListener implements View.OnClickListener {

    final DialPadFragment dialPad;

    Key4ClickListener(final DialPadFragment dialPadFragment) {
        this.dialPad = dialPadFragment;
    }

    @Override
    public final void onClick(final View view) {
        this.dialPad.appendDigit('4');
    }

}
