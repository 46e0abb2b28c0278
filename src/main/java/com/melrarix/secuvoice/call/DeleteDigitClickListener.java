/*
 * Removes the last character of the typed number on a delete-button click, shows the shorter text,
 * refits its font size and refreshes the buttons.
 */
package com.melrarix.secuvoice.call;

import android.view.View;

final class DeleteDigitClickListener implements View.OnClickListener {

    final DialPadFragment dialPad;

    DeleteDigitClickListener(final DialPadFragment dialPadFragment) {
        this.dialPad = dialPadFragment;
    }

    @Override
    public final void onClick(final View view) {
        // updateButtonState shows this button only while typedNumber is non-empty, so there is a
        // character to drop.
        this.dialPad.typedNumber = this.dialPad.typedNumber.substring(0, this.dialPad.typedNumber.length() - 1);
        this.dialPad.numberView.setText(this.dialPad.typedNumber);
        this.dialPad.fitTextToWidth(this.dialPad.numberView, this.dialPad.getTextWidth());

        this.dialPad.updateButtonState();
    }

}
