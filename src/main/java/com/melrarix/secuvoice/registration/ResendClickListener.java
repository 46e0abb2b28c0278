/*
 * On a tap of the tv_resend link, retries registration and shows the owner's spinner, but only if
 * the registration manager holds credentials; otherwise the tap does nothing.
 */
package com.melrarix.secuvoice.registration;

import android.view.View;

final class ResendClickListener implements View.OnClickListener {
    final OtpFragment owner;

    ResendClickListener(OtpFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (owner.registrationManager.hasCredentials()) {
            owner.getProgressDialog().show();
            owner.registrationManager.retryRegistration();
        }
    }
}
