/*
 * Click handler for the secure-contacts tab that tells the fragment to select the secure tab.
 */
package com.melrarix.secuvoice.contacts;

import android.view.View;

final class SecureTabClickListener implements View.OnClickListener {

    final ContactListFragment fragment;

    SecureTabClickListener(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.selectSecureTab();
    }

}
