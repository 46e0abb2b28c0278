/*
 * Item-click handler for the contact list that passes only the clicked row's position to
 * ContactListFragment.onContactClick; the view and row id are ignored.
 */
package com.melrarix.secuvoice.contacts;

import android.view.View;
import android.widget.AdapterView;

final class ContactItemClickListener implements AdapterView.OnItemClickListener {

    final ContactListFragment fragment;

    ContactItemClickListener(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        this.fragment.onContactClick(i);
    }

}
