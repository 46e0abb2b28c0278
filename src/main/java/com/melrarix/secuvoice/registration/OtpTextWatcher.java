/*
 * Re-checks OtpFragment's Next button after every edit of the code field, including text set from
 * an SMS code. The other two TextWatcher callbacks do nothing.
 */
package com.melrarix.secuvoice.registration;

import android.text.Editable;
import android.text.TextWatcher;

final class OtpTextWatcher implements TextWatcher {
    final OtpFragment owner;

    OtpTextWatcher(OtpFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        owner.updateNextButton();
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}
}
