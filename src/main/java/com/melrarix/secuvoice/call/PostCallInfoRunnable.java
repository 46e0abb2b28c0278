package com.melrarix.secuvoice.call;

import com.melrarix.secuvoice.melrarix.core.CallInfo;

/**
 * Posted to the main looper, so the base showCallState runs on the UI thread with the captured
 * CallInfo.
 */
final class PostCallInfoRunnable implements Runnable {
    final InCallActivity_ activity;
    final CallInfo callInfo;

    PostCallInfoRunnable(InCallActivity_ activity, CallInfo callInfo) {
        this.activity = activity;
        this.callInfo = callInfo;
    }

    public final void run() {
        activity.superShowCallState(this.callInfo);
    }
}
