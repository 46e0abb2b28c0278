package com.melrarix.secuvoice.call;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Hands any throwable from the base showEndedState to the default uncaught-exception handler, as if it had
 * been thrown on this thread.
 */
final class ShowEndedStateTask extends BackgroundExecutor.Task {

    final InCallActivity_ activity;

    ShowEndedStateTask(final InCallActivity_ inCallActivity, final String id, final String serial) {
        super(id, 3000, serial);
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
