/*
 * Passes each tap on the bt_register button to the owning fragment's submitFromKeyboard.
 */
package com.melrarix.secuvoice.registration;

import android.view.View;

final class RegisterClickListener implements View.OnClickListener {
    final RegisterFragment owner;

    RegisterClickListener(RegisterFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        owner.submitFromKeyboard();
    }
}
