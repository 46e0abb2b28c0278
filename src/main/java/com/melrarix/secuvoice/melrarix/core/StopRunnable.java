package com.melrarix.secuvoice.melrarix.core;

/**
 * Forwards to GcmRegistrationNotifier.runStop with the notifier it was built with.
 */
final class StopRunnable implements Runnable {
    final GcmRegistrationNotifier owner;

    StopRunnable(GcmRegistrationNotifier gcmRegistrationNotifier) {
        this.owner = gcmRegistrationNotifier;
    }

    @Override
    public final void run() {
        GcmRegistrationNotifier.runStop(this.owner);
    }
}
