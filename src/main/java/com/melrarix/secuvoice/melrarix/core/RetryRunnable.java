package com.melrarix.secuvoice.melrarix.core;

/**
 * Runnable wrapper that calls runOnScaRegistrationComplete on the given manager when run.
 */
final class RetryRunnable
    implements Runnable
{

    RetryRunnable(MainThreadRegistrationManager owner)
    {
        manager = owner;
    }

    @Override
    public final void run()
    {
        MainThreadRegistrationManager.runOnScaRegistrationComplete(manager);
    }

    final MainThreadRegistrationManager manager;
}
