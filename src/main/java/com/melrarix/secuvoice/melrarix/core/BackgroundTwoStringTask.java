package com.melrarix.secuvoice.melrarix.core;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that passes both held strings to runStartRegistration in constructor order. The first two
 * constructor strings become the executor task id and serial key.
 */
final class BackgroundTwoStringTask extends BackgroundExecutor.Task {
    final MainThreadRegistrationManager manager;
    final String second;
    final String third;

    BackgroundTwoStringTask(MainThreadRegistrationManager mainthreadregistrationmanager, String s, String s1, String s2, String s3) {
        super(s, 0, s1);
        this.manager = mainthreadregistrationmanager;
        second = s2;
        third = s3;
    }

    @Override
    public final void execute() {
        try {
            MainThreadRegistrationManager.runStartRegistration(manager, second, third);
            return;
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
