/*
 * On a long press of the 0 key, appends '+' to the typed number; returning true consumes the
 * press.
 */
package com.melrarix.secuvoice.call;

import android.view.View;

final class DialPlusLongClickListener implements View.OnLongClickListener {

    final DialPadFragment dialPad;

    DialPlusLongClickListener(final DialPadFragment dialPadFragment) {
        this.dialPad = dialPadFragment;
    }

    @Override
    public final boolean onLongClick(final View view) {
        this.dialPad.appendDigit('+');

        return true;
    }

}
