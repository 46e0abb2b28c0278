/*
 * Posted to the main thread by the loading adapter to run the base showProgress, which shows the
 * progress bar.
 */
package com.melrarix.secuvoice.calllog;

final class ShowProgressRunnable implements Runnable {
    final CallLogLoadingAdapter adapter;

    ShowProgressRunnable(CallLogLoadingAdapter owner) {
        adapter = owner;
    }

    @Override
    public final void run() {
        adapter.superShowProgress();
    }
}
