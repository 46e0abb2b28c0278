/*
 * Click handler for the agree checkbox: it enables the OK button when the box is checked after the
 * click and disables it when unchecked.
 */
package com.melrarix.secuvoice;

import android.view.View;

final class AgreeCheckListener implements View.OnClickListener {
    final DisclaimerFragment fragment;

    AgreeCheckListener(DisclaimerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.okButton.setEnabled(this.fragment.agreeCheckBox.isChecked());
    }
}
