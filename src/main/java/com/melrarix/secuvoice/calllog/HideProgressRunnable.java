/*
 * Posted to the main thread by the loading adapter to run the base hideProgress, which hides the
 * progress bar.
 */
package com.melrarix.secuvoice.calllog;

final class HideProgressRunnable implements Runnable {
    final CallLogLoadingAdapter adapter;

    HideProgressRunnable(CallLogLoadingAdapter owner) {
        adapter = owner;
    }

    @Override
    public final void run() {
        adapter.superHideProgress();
    }
}
