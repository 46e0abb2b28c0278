/*
 * Dialog listener for the number chooser in picker mode. The tapped index selects the same entry
 * in numbers, because the dialog was built from that list in order, and the picker finishes with
 * the contact and that number.
 */
package com.melrarix.secuvoice.contacts;

import android.content.DialogInterface;

import java.util.List;

final class PickerItemClickListener implements DialogInterface.OnClickListener {
    final BaseContactListFragment fragment;
    final ContactInfo contact;
    final List numbers;

    PickerItemClickListener(BaseContactListFragment fragment, ContactInfo contact, List numbers) {
        this.fragment = fragment;
        this.contact = contact;
        this.numbers = numbers;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        fragment.getPickerActivity().finishWithResult(this.contact, (SecureContactNumber) this.numbers.get(which));
    }
}
