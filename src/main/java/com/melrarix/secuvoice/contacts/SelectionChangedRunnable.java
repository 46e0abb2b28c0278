/*
 * Runnable that runs the fragment's base onLocked through callSuperOnSelectionChanged when the
 * Handler executes it.
 */
package com.melrarix.secuvoice.contacts;

final class SelectionChangedRunnable implements Runnable {

    final ContactListFragment fragment;

    SelectionChangedRunnable(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ContactListFragment.callSuperOnSelectionChanged(this.fragment);
    }

}
