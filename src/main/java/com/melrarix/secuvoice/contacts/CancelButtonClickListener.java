/*
 * Click handler that asks the held SaveSecureContactActivity_ to show its photo options, whichever
 * view was clicked.
 */
package com.melrarix.secuvoice.contacts;

import android.view.View;

final class CancelButtonClickListener implements View.OnClickListener {

    final SaveSecureContactActivity_ activity;

    CancelButtonClickListener(SaveSecureContactActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.showPhotoOptions();
    }

}
