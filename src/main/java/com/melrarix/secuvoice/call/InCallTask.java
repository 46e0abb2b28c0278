package com.melrarix.secuvoice.call;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Hands any throwable from the base showEndedState to the default uncaught-exception handler, as if it had
 * been thrown on this thread.
 */
final class InCallTask extends BackgroundExecutor.Task {

    final InCallActivity_ activity;

    InCallTask(final InCallActivity_ inCallActivity, final String str, final String str2) {
        super(str, 3000, str2);
        this.activity = inCallActivity;
    }

    @Override
    public final void execute() {
        try {
            this.activity.superShowEndedState();
        } catch (Throwable exception) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
        }
    }

}
