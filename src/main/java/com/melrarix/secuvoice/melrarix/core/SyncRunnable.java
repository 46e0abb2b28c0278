package com.melrarix.secuvoice.melrarix.core;

/**
 * Forwards to GcmRegistrationNotifier.runSync with the notifier it was built with.
 */
final class SyncRunnable implements Runnable {
    final GcmRegistrationNotifier owner;

    SyncRunnable(GcmRegistrationNotifier gcmRegistrationNotifier) {
        this.owner = gcmRegistrationNotifier;
    }

    @Override
    public final void run() {
        GcmRegistrationNotifier.runSync(this.owner);
    }
}
