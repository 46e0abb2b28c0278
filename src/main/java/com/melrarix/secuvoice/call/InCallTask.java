package com.melrarix.secuvoice.call;

import org.androidannotations.api.c_2;

/**
 * Hands any throwable from handleTimeout to the default uncaught-exception handler, as if it had
 * been thrown on this thread.
 */
final class InCallTask extends c_2 {

    final InCallActivity_ activity;

    InCallTask(final InCallActivity_ inCallActivity, final String str, final String str2) {
        super(str, 3000, str2);
        this.activity = inCallActivity;
    }

    @Override
    public final void a() {
        try {
            InCallActivity_.handleTimeout(this.activity);
        } catch (Throwable exception) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
        }
    }

}
