/*
 * Posted three seconds after toggleCallerName is requested, it runs the activity's base
 * toggleCallerName.
 */
package com.melrarix.secuvoice.call;

final class ToggleCallerNameRunnable implements Runnable {
    final InCallActivity_ activity;

    ToggleCallerNameRunnable(InCallActivity_ activity) {
        this.activity = activity;
    }

    public final void run() {
        activity.superToggleCallerName();
    }
}
