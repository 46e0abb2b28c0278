/*
 * Starts a call to the number the user picked in the fragment's choice dialog.
 */
package com.melrarix.secuvoice.contacts;

import android.content.DialogInterface;

import com.melrarix.secuvoice.home.HomeNavigator;

import java.util.List;

final class NumberChoiceListener implements DialogInterface.OnClickListener {

    final List choices;
    final ContactDetailsFragment fragment;

    NumberChoiceListener(ContactDetailsFragment fragment, List list) {
        this.fragment = fragment;
        choices = list;
    }

    @Override
    public final void onClick(DialogInterface dialog, int number)
    {
        // number is the tapped index, matching the list the dialog items were built from.
        HomeNavigator.startCall(fragment, (String) choices.get(number));
    }
}
