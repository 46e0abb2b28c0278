/*
 * Runnable that runs the fragment's base showHeaderIfHidden through callSuperShowProgress when the
 * Handler executes it.
 */
package com.melrarix.secuvoice.contacts;

final class ShowProgressRunnable implements Runnable {

    final ContactListFragment fragment;

    ShowProgressRunnable(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ContactListFragment.callSuperShowProgress(this.fragment);
    }

}
