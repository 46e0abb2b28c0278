/*
 * Keypad click handler that forwards each press of the 8 button to pressEight on the
 * ChangePinFragment it was built with.
 */
package com.melrarix.secuvoice.pin;

import android.view.View;

final class ChangePinDigit8ClickListener implements View.OnClickListener {

    final ChangePinFragment fragment;

    ChangePinDigit8ClickListener(ChangePinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(android.view.View view) {
        fragment.pressEight();
    }
}
