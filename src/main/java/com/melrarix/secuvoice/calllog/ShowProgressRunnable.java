package com.melrarix.secuvoice.calllog;

/**
 * Posted to the main looper so the base showProgress changes visibility on the UI thread.
 */
final class ShowProgressRunnable implements Runnable {
    final CallLogLoadingAdapter adapter;

    ShowProgressRunnable(CallLogLoadingAdapter callloadingadapter) {
        adapter = callloadingadapter;
    }

    @Override
    public final void run() {
        adapter.superShowProgress();
    }
}
