/*
 * Carries a factor and a duration onto the main looper, so the activity's base animateFactor runs
 * there with the values captured at posting time.
 */
package com.melrarix.secuvoice.call;

final class GradientUpdateRunnable implements Runnable {
    final InCallActivity_ activity;
    final float factor;
    final long duration;

    GradientUpdateRunnable(InCallActivity_ activity, float factor, long duration) {
        this.activity = activity;
        this.factor = factor;
        this.duration = duration;
    }

    public final void run() {
        activity.superAnimateFactor(factor, duration);
    }
}
