package com.melrarix.secuvoice.melrarix.core;

/**
 * Forwards to AppCore_.runSync with the instance it was built with.
 */
final class SyncRunnable implements Runnable {
    final AppCore_ owner;

    SyncRunnable(AppCore_ owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        AppCore_.runSync(this.owner);
    }
}
