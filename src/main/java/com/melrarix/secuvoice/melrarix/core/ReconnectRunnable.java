package com.melrarix.secuvoice.melrarix.core;

/**
 * Runnable wrapper that calls access$700 on the given manager when run.
 */
final class ReconnectRunnable
    implements Runnable
{

    ReconnectRunnable(MainThreadRegistrationManager mainthreadregistrationmanager)
    {
        manager = mainthreadregistrationmanager;
    }

    @Override
    public final void run()
    {
        MainThreadRegistrationManager.access$700(manager);
    }

    final MainThreadRegistrationManager manager;
}
