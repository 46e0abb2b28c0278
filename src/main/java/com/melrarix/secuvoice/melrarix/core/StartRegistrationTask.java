/*
 * Carries a user name to MainThreadRegistrationManager.runStartRegistration on a
 * BackgroundExecutor worker, and passes the id and serial strings to the executor task.
 */
package com.melrarix.secuvoice.melrarix.core;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs runStartRegistration with the held string on a BackgroundExecutor worker, with zero delay.
 */
final class StartRegistrationTask extends BackgroundExecutor.Task {
    final MainThreadRegistrationManager manager;
    final String username;

    StartRegistrationTask(MainThreadRegistrationManager manager, String id, String serial, String username) {
        // The zero is the delay in milliseconds. Tasks that share a serial key run in order, one
        // at a time.
        super(id, 0, serial);
        this.manager = manager;
        this.username = username;
    }

    @Override
    public final void execute() {
        try {
            MainThreadRegistrationManager.runStartRegistration(manager, username);
        } catch (Throwable throwable) {
            // Throwables go to the default handler, because the caller has already returned.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
