/*
 * Text watcher that asks the activity to re-check its save button after every edit of the watched
 * field; the before-change and during-change callbacks do nothing.
 */
package com.melrarix.secuvoice.contacts;

import android.text.Editable;
import android.text.TextWatcher;

final class NameTextWatcher implements TextWatcher {

    final SaveSecureContactActivity_ activity;

    NameTextWatcher(SaveSecureContactActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        this.activity.updateSaveButton();
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

}
