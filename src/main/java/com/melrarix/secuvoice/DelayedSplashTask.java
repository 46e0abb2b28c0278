/*
 * A delayed background task that, when the executor runs it, invokes the splash activity's
 * start-home step through SplashScreenActivity_ and passes any failure to the default
 * uncaught-exception handler.
 */
package com.melrarix.secuvoice;

import org.androidannotations.api.BackgroundExecutor;

final class DelayedSplashTask extends BackgroundExecutor.Task {

    final SplashScreenActivity_ activity;

    /**
     * Queues the inherited startHome() of activity to run 3000 ms later under the given id and serial.
     */
    DelayedSplashTask(final SplashScreenActivity_ activity, final String id, final String serial) {
        super(id, 3000, serial);
        this.activity = activity;
    }

    @Override
    public final void execute() {
        try {
            SplashScreenActivity_.runSuperStartHome(activity);
        } catch (final Throwable throwable) {
            // Handing the Throwable to the default handler on the current thread treats it like an
            // exception that escaped this thread.
            final Thread thread = Thread.currentThread();
            final java.lang.Thread.UncaughtExceptionHandler exceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
            exceptionHandler.uncaughtException(thread, throwable);
        }
    }
}
