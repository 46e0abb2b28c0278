package com.melrarix.secuvoice.melrarix.core;

/**
 * Forwards to AppCore_.runLogout with the instance it was built with.
 */
final class LogoutRunnable implements Runnable {
    final AppCore_ owner;

    LogoutRunnable(AppCore_ owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        AppCore_.runLogout(this.owner);
    }
}
