/*
 * Runnable that runs the fragment's base hideHeader through callSuperHideProgress when the Handler
 * executes it.
 */
package com.melrarix.secuvoice.contacts;

final class HideProgressRunnable implements Runnable {

    final ContactListFragment fragment;

    HideProgressRunnable(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ContactListFragment.callSuperHideProgress(this.fragment);
    }

}
