/*
 * Dialog listener that places a secure call to the number at the tapped index, which matches the
 * order of the list the choice dialog was built from.
 */
package com.melrarix.secuvoice.contacts;

import android.content.DialogInterface;

import java.util.List;

final class SecureCallClickListener implements DialogInterface.OnClickListener {
    final BaseContactListFragment fragment;
    final List numbers;

    SecureCallClickListener(BaseContactListFragment fragment, List numbers) {
        this.fragment = fragment;
        this.numbers = numbers;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        fragment.placeCall(((SecureContactNumber) this.numbers.get(which)).msisdn);
    }
}
