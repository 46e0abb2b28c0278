package com.melrarix.secuvoice.melrarix.core;

/**
 * Forwards to GcmRegistrationNotifier.runLogout with the notifier it was built with.
 */
final class LogoutRunnable implements Runnable {
    final GcmRegistrationNotifier owner;

    LogoutRunnable(GcmRegistrationNotifier gcmRegistrationNotifier) {
        this.owner = gcmRegistrationNotifier;
    }

    @Override
    public final void run() {
        GcmRegistrationNotifier.runLogout(this.owner);
    }
}
