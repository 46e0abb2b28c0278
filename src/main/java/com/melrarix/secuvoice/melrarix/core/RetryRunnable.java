package com.melrarix.secuvoice.melrarix.core;

/**
 * Runnable wrapper that calls access$800 on the given manager when run.
 */
final class RetryRunnable
    implements Runnable
{

    RetryRunnable(MainThreadRegistrationManager mainthreadregistrationmanager)
    {
        manager = mainthreadregistrationmanager;
    }

    @Override
    public final void run()
    {
        MainThreadRegistrationManager.access$800(manager);
    }

    final MainThreadRegistrationManager manager;
}
