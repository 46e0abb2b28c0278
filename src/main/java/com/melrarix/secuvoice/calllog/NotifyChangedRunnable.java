/*
 * Posted to the main thread by the loading adapter to run the base refreshView, which notifies the
 * list of changed data.
 */
package com.melrarix.secuvoice.calllog;

final class NotifyChangedRunnable implements Runnable {
    final CallLogLoadingAdapter adapter;

    NotifyChangedRunnable(CallLogLoadingAdapter owner) {
        adapter = owner;
    }

    @Override
    public final void run() {
        adapter.superRefreshView();
    }
}
