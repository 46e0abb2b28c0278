package com.melrarix.secuvoice.melrarix.core;

/**
 * Forwards to AppCore_.runStop with the instance it was built with.
 */
final class StopRunnable implements Runnable {
    final AppCore_ owner;

    StopRunnable(AppCore_ owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        AppCore_.runStop(this.owner);
    }
}
