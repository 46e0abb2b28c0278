/*
 * Runnable that runs the fragment's base onUnlocked through callSuperReloadContacts when the
 * Handler executes it.
 */
package com.melrarix.secuvoice.contacts;

final class ReloadContactsRunnable implements Runnable {

    final ContactListFragment fragment;

    ReloadContactsRunnable(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ContactListFragment.callSuperReloadContacts(this.fragment);
    }

}
