/*
 * Appends '3' to the dial pad's typed number on click; appendDigit also refits the text and
 * refreshes buttons.
 */
package com.melrarix.secuvoice.call;

import android.view.View;

final class Key3DialClickListener implements View.OnClickListener {

    final DialPadFragment dialPad;

    Key3DialClickListener(final DialPadFragment dialPadFragment) {
        this.dialPad = dialPadFragment;
    }

    @Override
    public final void onClick(final View view) {
        this.dialPad.appendDigit('3');
    }

}
