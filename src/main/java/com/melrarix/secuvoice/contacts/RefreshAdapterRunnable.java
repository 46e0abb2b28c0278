/*
 * Runnable that runs the fragment's base onUnlockInProgress through callSuperRefreshAdapter when
 * the Handler executes it.
 */
package com.melrarix.secuvoice.contacts;

final class RefreshAdapterRunnable implements Runnable {

    final ContactListFragment fragment;

    RefreshAdapterRunnable(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ContactListFragment.callSuperRefreshAdapter(this.fragment);
    }

}
