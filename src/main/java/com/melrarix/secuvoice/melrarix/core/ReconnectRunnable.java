package com.melrarix.secuvoice.melrarix.core;

/**
 * Runnable wrapper that calls runOnScaOtpRequested on the given manager when run.
 */
final class ReconnectRunnable
    implements Runnable
{

    ReconnectRunnable(MainThreadRegistrationManager owner)
    {
        manager = owner;
    }

    @Override
    public final void run()
    {
        MainThreadRegistrationManager.runOnScaOtpRequested(manager);
    }

    final MainThreadRegistrationManager manager;
}
