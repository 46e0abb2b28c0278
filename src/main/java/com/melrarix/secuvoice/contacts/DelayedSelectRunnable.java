/*
 * Runnable carrying a list position that, when run, passes it to the fragment's base onResult
 * through callSuperOnResult.
 */
package com.melrarix.secuvoice.contacts;

final class DelayedSelectRunnable implements Runnable {

    final ContactListFragment fragment;
    final int position;

    DelayedSelectRunnable(ContactListFragment fragment, int i) {
        this.fragment = fragment;
        this.position = i;
    }

    @Override
    public final void run() {
        ContactListFragment.callSuperOnResult(this.fragment, this.position);
    }

}
