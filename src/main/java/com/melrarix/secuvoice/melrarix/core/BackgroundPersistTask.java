package com.melrarix.secuvoice.melrarix.core;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs runStartRegistration with the held string on a BackgroundExecutor worker, with zero delay.
 */
final class BackgroundPersistTask extends BackgroundExecutor.Task {
    final MainThreadRegistrationManager manager;
    final String value;

    BackgroundPersistTask(MainThreadRegistrationManager mainthreadregistrationmanager, String s, String s1, String s2) {
        super(s, 0, s1);
        this.manager = mainthreadregistrationmanager;
        value = s2;
    }

    @Override
    public final void execute() {
        try {
            MainThreadRegistrationManager.runStartRegistration(manager, value);
            return;
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
