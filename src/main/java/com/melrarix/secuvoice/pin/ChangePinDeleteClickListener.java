/*
 * Click handler for the pin keypad's delete key that forwards each click to deleteLast on the
 * ChangePinFragment it was built with.
 */
package com.melrarix.secuvoice.pin;

import android.view.View;

final class ChangePinDeleteClickListener implements View.OnClickListener {

    final ChangePinFragment fragment;

    ChangePinDeleteClickListener(ChangePinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(android.view.View view) {
        fragment.deleteLast();
    }
}
