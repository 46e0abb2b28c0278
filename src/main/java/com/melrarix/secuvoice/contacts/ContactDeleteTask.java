package com.melrarix.secuvoice.contacts;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that runs ContactActions.runDelete with zero delay under the given name and tag.
 */
final class ContactDeleteTask extends BackgroundExecutor.Task {
    final ContactActions owner;
    final boolean flag;

    ContactDeleteTask(ContactActions owner, String name, String tag, boolean flag) {
        super(name, 0, tag);
        this.owner = owner;
        this.flag = flag;
    }

    @Override
    public final void execute() {
        try {
            ContactActions.runDelete(this.owner, this.flag);
        } catch (Throwable throwable) {
            // Any failure goes to the default uncaught-exception handler, so background errors
            // still surface.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
