/*
 * Appends '6' to the dial pad's typed number on click; appendDigit also refits the text and
 * refreshes buttons.
 */
package com.melrarix.secuvoice.call;

import android.view.View;

final class Key6DialClickListener implements View.OnClickListener {

    final DialPadFragment dialPad;

    Key6DialClickListener(final DialPadFragment dialPadFragment) {
        this.dialPad = dialPadFragment;
    }

    @Override
    public final void onClick(final View view) {
        this.dialPad.appendDigit('6');
    }

}
