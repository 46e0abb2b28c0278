/*
 * Dialog listener that opens a conversation, through HomeNavigator, with the msisdn at the tapped
 * index of numbers, the same list and order the choice dialog showed.
 */
package com.melrarix.secuvoice.contacts;

import android.content.DialogInterface;

import com.melrarix.secuvoice.home.HomeNavigator;

import java.util.List;

final class SecureMessageClickListener implements DialogInterface.OnClickListener {
    final BaseContactListFragment fragment;
    final List numbers;

    SecureMessageClickListener(BaseContactListFragment fragment, List numbers) {
        this.fragment = fragment;
        this.numbers = numbers;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        HomeNavigator.openConversation(fragment, ((SecureContactNumber) this.numbers.get(which)).msisdn);
    }
}
