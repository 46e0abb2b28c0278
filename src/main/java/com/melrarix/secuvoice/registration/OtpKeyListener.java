/*
 * Key listener that the OTP screen puts on its code field. It reads the fragment's package-private
 * fields directly to show the spinner and submit the typed code.
 */
package com.melrarix.secuvoice.registration;

import android.view.KeyEvent;
import android.view.View;

final class OtpKeyListener implements View.OnKeyListener {
    final OtpFragmentBase owner;

    OtpKeyListener(OtpFragmentBase fragment) {
        owner = fragment;
    }

    // submits the entered code on Enter while a connection is available
    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        boolean handled;
        OtpFragmentBase fragment;
        // Only the key-down of Enter submits, and only with a connection. The matching key-up
        // returns false, so one press never submits twice.
        if (keyEvent.getAction() != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_ENTER || !owner.connectionMonitor.isConnected()) {
            handled = false;
        } else {
            fragment = owner;
            fragment.getProgressDialog().show();
            fragment.registrationManager.enterOtp(owner.otpInput.getText().toString());
            handled = true;
        }
        return handled;
    }
}
