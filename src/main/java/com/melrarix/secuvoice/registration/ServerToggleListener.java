package com.melrarix.secuvoice.registration;

import android.view.View;

/**
 * Toggles progressLayout: GONE becomes VISIBLE, and any other state, INVISIBLE included, becomes
 * GONE.
 */
final class ServerToggleListener implements View.OnClickListener {
    final RegisterFragment owner;

    ServerToggleListener(RegisterFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        RegisterFragment fragment = owner;
        if (fragment.progressLayout.getVisibility() == View.GONE) {
            fragment.progressLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.progressLayout.setVisibility(View.GONE);
        }
    }
}
