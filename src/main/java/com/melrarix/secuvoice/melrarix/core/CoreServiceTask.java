/*
 * Background task that calls CoreService_.runRefreshNotification and hands any Throwable to the
 * default uncaught-exception handler. The constructor passes the id and serial to the
 * BackgroundExecutor task along with a 1000 ms delay.
 */
package com.melrarix.secuvoice.melrarix.core;

import org.androidannotations.api.BackgroundExecutor;

final class CoreServiceTask extends BackgroundExecutor.Task {
    final CoreService_ service;

    CoreServiceTask(CoreService_ coreService_, String id, String serial) {
        super(id, 1000, serial);
        this.service = coreService_;
    }

    @Override
    public final void execute() {
        try {
            CoreService_.runRefreshNotification(service);
            return;
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
