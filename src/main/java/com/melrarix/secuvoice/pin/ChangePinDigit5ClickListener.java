/*
 * Keypad click handler that forwards each press of the 5 button to pressFive on the
 * ChangePinFragment it was built with.
 */
package com.melrarix.secuvoice.pin;

import android.view.View;

final class ChangePinDigit5ClickListener implements View.OnClickListener {

    final ChangePinFragment fragment;

    ChangePinDigit5ClickListener(ChangePinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(android.view.View view) {
        fragment.pressFive();
    }
}
