package com.melrarix.secuvoice.registration;

import android.view.View;

/**
 * Toggles serverLayout: GONE becomes VISIBLE, and any other state, INVISIBLE included, becomes
 * GONE.
 */
final class ServerToggleListener implements View.OnClickListener {
    final RegisterFragment owner;

    ServerToggleListener(RegisterFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (owner.serverLayout.getVisibility() == View.GONE) {
            owner.serverLayout.setVisibility(View.VISIBLE);
        } else {
            owner.serverLayout.setVisibility(View.GONE);
        }
    }
}
