/*
 * Background task that runs the base retryRegistration for the MainThreadRegistrationManager it
 * was built with. Any Throwable goes to the default uncaught exception handler.
 */
package com.melrarix.secuvoice.melrarix.core;

import org.androidannotations.api.BackgroundExecutor;

final class RetryRegistrationTask extends BackgroundExecutor.Task {
    final MainThreadRegistrationManager owner;

    RetryRegistrationTask(MainThreadRegistrationManager manager, String id, String serial) {
        super(id, 0, serial);
        this.owner = manager;
    }

    @Override
    public final void execute() {
        try {
            MainThreadRegistrationManager.runRetryRegistration(this.owner);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
