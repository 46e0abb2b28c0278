/*
 * Background-executor task that waits the 8000 ms delay given to its base Task, then runs the
 * activity's base showEndedSummary and hands any throwable to the thread's default
 * uncaught-exception handler.
 */
package com.melrarix.secuvoice.call;

import org.androidannotations.api.BackgroundExecutor;

final class CallTimeoutTask extends BackgroundExecutor.Task {
    final InCallActivity_ activity;

    CallTimeoutTask(InCallActivity_ activity, String s, String s_2) {
        super(s, 8000, s_2);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            activity.superShowEndedSummary();
        } catch (final Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
