/*
 * Posted one second after refreshToggles is requested, it runs the activity's base refreshToggles.
 */
package com.melrarix.secuvoice.call;

final class PostDelayedFinishRunnable implements Runnable {
    final InCallActivity_ activity;

    PostDelayedFinishRunnable(InCallActivity_ activity) {
        this.activity = activity;
    }

    public final void run() {
        activity.superRefreshToggles();
    }
}
