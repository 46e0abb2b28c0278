/*
 * Click handler for the unsecure-contacts tab that tells the fragment to select the native
 * contacts tab.
 */
package com.melrarix.secuvoice.contacts;

import android.view.View;

final class UnsecureTabClickListener implements View.OnClickListener {

    final ContactListFragment fragment;

    UnsecureTabClickListener(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.selectNativeTab();
    }

}
