/*
 * Runnable carrying one filter text, posted with a 750 ms delay, that applies the base filter for
 * that text when run.
 */
package com.melrarix.secuvoice.contacts;

final class DelayedSearchRunnable implements Runnable {

    final ContactListFragment fragment;
    final String text;

    DelayedSearchRunnable(ContactListFragment fragment, String str) {
        this.fragment = fragment;
        this.text = str;
    }

    @Override
    public final void run() {
        ContactListFragment.callSuperFilterContacts(this.fragment, this.text);
    }

}
