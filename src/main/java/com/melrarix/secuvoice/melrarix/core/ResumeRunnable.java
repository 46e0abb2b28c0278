package com.melrarix.secuvoice.melrarix.core;

/**
 * Runnable wrapper that calls access$500 on the given manager when run.
 */
final class ResumeRunnable
    implements Runnable
{

    ResumeRunnable(MainThreadRegistrationManager mainthreadregistrationmanager)
    {
        manager = mainthreadregistrationmanager;
    }

    @Override
    public final void run()
    {
        MainThreadRegistrationManager.access$500(manager);
    }

    final MainThreadRegistrationManager manager;
}
