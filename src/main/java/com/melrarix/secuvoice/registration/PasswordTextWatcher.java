/*
 * Re-checks RegisterFragment's button state after every edit of the et_sca_password field. Only
 * afterTextChanged acts; the other two TextWatcher callbacks are empty.
 */
package com.melrarix.secuvoice.registration;

import android.text.Editable;
import android.text.TextWatcher;

final class PasswordTextWatcher implements TextWatcher {
    final RegisterFragment owner;

    PasswordTextWatcher(RegisterFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        owner.updateButtonState();
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}
}
