/*
 * Keypad click handler that forwards each press of the 6 button to pressSix on the
 * ChangePinFragment it was built with.
 */
package com.melrarix.secuvoice.pin;

import android.view.View;

final class ChangePinDigit6ClickListener implements View.OnClickListener {

    final ChangePinFragment fragment;

    ChangePinDigit6ClickListener(ChangePinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(android.view.View view) {
        fragment.pressSix();
    }
}
