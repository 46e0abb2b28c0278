/*
 * Long-press handler for the contact list that acts according to fragment state. Inside a picker
 * it either returns the pressed contact or asks for one of its numbers. Otherwise it starts
 * multi-selection or treats the press as a plain click. It always returns true, so the long press
 * counts as consumed.
 */
package com.melrarix.secuvoice.contacts;

import android.view.View;
import android.widget.AdapterView;

final class ContactItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final ContactListFragment fragment;

    ContactItemLongClickListener(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onItemLongClick(AdapterView adapterView, View view, int i, long j) {
        BaseContactListFragment fragment = this.fragment;
        if (fragment.getActivity() == null) {
            return true;
        }
        if (fragment.getPickerActivity() != null) {
            if (fragment.getPickerActivity().pickerType == PickerMode.CONTACT_PICKER) {
                fragment.getPickerActivity().finishWithResult(
                        (ContactInfo) fragment.listView.getItemAtPosition(i), null);
                return true;
            }
            fragment.pickNumber((ContactInfo) fragment.listView.getItemAtPosition(i));
        } else if (i == fragment.contactAdapter.getCount()) {
            return true;
        } else {
            if (fragment.multiSelect) {
                fragment.listView.setItemChecked(i, true);
                if (fragment.actionMode == null) {
                    fragment.actionMode = fragment.getActivity().startActionMode(fragment);
                }
            } else {
                fragment.onContactClick(i);
            }
        }
        return true;
    }

}
