/*
 * Carries one changed entry ID to the main thread and runs the details fragment's base onId with
 * it, skipping the override that posted it.
 */
package com.melrarix.secuvoice.calllog;

final class EntryChangedRunnable implements Runnable {
    final CallLogDetailsFragment fragment;
    final long entryId;

    EntryChangedRunnable(CallLogDetailsFragment owner, long id) {
        fragment = owner;
        entryId = id;
    }

    @Override
    public final void run() {
        fragment.superOnId(entryId);
    }
}
