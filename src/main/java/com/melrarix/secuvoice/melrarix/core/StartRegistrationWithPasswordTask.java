package com.melrarix.secuvoice.melrarix.core;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that passes the held user name and password to runStartRegistration. The first two
 * constructor strings become the executor task id and serial key.
 */
final class StartRegistrationWithPasswordTask extends BackgroundExecutor.Task {
    final MainThreadRegistrationManager manager;
    final String username;
    final String password;

    StartRegistrationWithPasswordTask(MainThreadRegistrationManager manager, String id, String serial, String username, String password) {
        super(id, 0, serial);
        this.manager = manager;
        this.username = username;
        this.password = password;
    }

    @Override
    public final void execute() {
        try {
            MainThreadRegistrationManager.runStartRegistration(manager, username, password);
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
