package com.melrarix.secuvoice.call;

/**
 * Posted with a 3000 ms delay; runs the base toggleCallerName on the UI thread.
 */
final class DelayedRunnable3000 implements Runnable {
    final InCallActivity_ activity;

    DelayedRunnable3000(InCallActivity_ activity) {
        this.activity = activity;
    }

    public final void run() {
        activity.superToggleCallerName();
    }
}
