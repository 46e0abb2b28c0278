/*
 * Runnable that runs the fragment's base onRequestManualUnlock through callSuperSortContacts when
 * the Handler executes it.
 */
package com.melrarix.secuvoice.contacts;

final class SortChangedRunnable implements Runnable {

    final ContactListFragment fragment;

    SortChangedRunnable(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ContactListFragment.callSuperSortContacts(this.fragment);
    }

}
