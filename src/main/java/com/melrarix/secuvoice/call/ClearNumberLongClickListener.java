/*
 * On a long press of the delete button, empties the typed number and refreshes the buttons;
 * returning true consumes the press.
 */
package com.melrarix.secuvoice.call;

import android.view.View;

final class ClearNumberLongClickListener implements View.OnLongClickListener {

    final DialPadFragment dialPad;

    ClearNumberLongClickListener(final DialPadFragment dialPadFragment) {
        this.dialPad = dialPadFragment;
    }

    @Override
    public final boolean onLongClick(final View view) {
        this.dialPad.clearNumber();
        this.dialPad.updateButtonState();

        return true;
    }

}
