/*
 * Posted with a 500 ms delay, it runs the activity's base hideControlsAndAnimate.
 */
package com.melrarix.secuvoice.call;

final class HideControlsRunnable implements Runnable {
    final InCallActivity_ activity;

    HideControlsRunnable(InCallActivity_ activity) {
        this.activity = activity;
    }

    public final void run() {
        activity.superHideControlsAndAnimate();
    }
}
