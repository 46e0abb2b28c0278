/*
 * After any text change in numberView, copies the displayed text back into typedNumber, so
 * typedNumber holds what the view shows, then refits the font size and refreshes the buttons.
 */
package com.melrarix.secuvoice.call;

import android.text.Editable;
import android.text.TextWatcher;

final class TypedNumberWatcher implements TextWatcher {

    final DialPadFragment dialPad;

    TypedNumberWatcher(final DialPadFragment dialPadFragment) {
        this.dialPad = dialPadFragment;
    }

    @Override
    public final void afterTextChanged(final Editable editable) {
        this.dialPad.typedNumber = this.dialPad.numberView.getText().toString();
        // Fits only after typedNumber is updated, because fitTextToWidth measures typedNumber
        // rather than the view's text.
        this.dialPad.fitTextToWidth(this.dialPad.numberView, this.dialPad.getTextWidth());
        this.dialPad.updateButtonState();
    }

    @Override
    public final void beforeTextChanged(final CharSequence charSequence, final int i, final int i2, final int i3) {
    }

    @Override
    public final void onTextChanged(final CharSequence charSequence, final int i, final int before, final int count) {
    }

}
