/*
 * Click handler that asks the held activity to show its photo options, ignoring which view was
 * clicked.
 */
package com.melrarix.secuvoice.contacts;

import android.view.View;

final class SaveButtonClickListener implements View.OnClickListener {

    final SaveSecureContactActivity_ activity;

    SaveButtonClickListener(SaveSecureContactActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.showPhotoOptions();
    }
}
