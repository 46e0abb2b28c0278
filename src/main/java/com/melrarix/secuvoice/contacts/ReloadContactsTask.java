/*
 * Queues one contacts reload on the AndroidAnnotations background executor, passing the adapter
 * and its secure flag to the static reload runner.
 */
package com.melrarix.secuvoice.contacts;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that runs ContactListAdapter_.runReloadContacts with zero delay under the given name and tag.
 */
final class ReloadContactsTask extends BackgroundExecutor.Task {
    final ContactListAdapter_ owner;
    final boolean secure;

    ReloadContactsTask(ContactListAdapter_ owner, String name, String tag, boolean secure) {
        super(name, 0, tag);
        this.owner = owner;
        this.secure = secure;
    }

    @Override
    public final void execute() {
        try {
            ContactListAdapter_.runReloadContacts(this.owner, this.secure);
        } catch (Throwable throwable) {
            // Any throwable goes to the process's default uncaught handler and is reported as a
            // crash of the current thread.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
