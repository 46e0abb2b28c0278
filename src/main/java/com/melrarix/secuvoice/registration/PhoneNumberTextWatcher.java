/*
 * Re-checks RegisterFragment's button state after every edit of the et_phone_number field. Only
 * afterTextChanged acts; beforeTextChanged and onTextChanged are deliberately empty.
 */
package com.melrarix.secuvoice.registration;

import android.text.Editable;
import android.text.TextWatcher;

final class PhoneNumberTextWatcher implements TextWatcher {
    final RegisterFragment owner;

    PhoneNumberTextWatcher(RegisterFragment fragment) {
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
