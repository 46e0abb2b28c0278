/*
 * Main-thread runnable that hands a revoked event to the base RegistrationManager, which notifies
 * each listener.
 */
package com.melrarix.secuvoice.melrarix.core;

final class RegistrationRevokedRunnable implements Runnable {
    final MainThreadRegistrationManager owner;

    RegistrationRevokedRunnable(MainThreadRegistrationManager manager) {
        this.owner = manager;
    }

    @Override
    public final void run() {
        MainThreadRegistrationManager.runOnScaRegistrationRevoked(this.owner);
    }
}
