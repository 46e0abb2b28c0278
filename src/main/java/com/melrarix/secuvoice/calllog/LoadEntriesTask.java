/*
 * Background task that runs the adapter's base call log load. Any throwable is handed to the
 * default uncaught exception handler rather than being lost inside the executor.
 */
package com.melrarix.secuvoice.calllog;

import org.androidannotations.api.BackgroundExecutor;

final class LoadEntriesTask extends BackgroundExecutor.Task {
    final CallLogLoadingAdapter adapter;

    LoadEntriesTask(CallLogLoadingAdapter owner, String id, String serial) {
        super(id, 0, serial);
        adapter = owner;
    }

    @Override
    public final void execute() {
        try {
            adapter.superLoadEntries();
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
                    Thread.currentThread(), e);
        }
    }
}
