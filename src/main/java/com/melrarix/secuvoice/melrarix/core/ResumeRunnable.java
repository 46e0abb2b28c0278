package com.melrarix.secuvoice.melrarix.core;

/**
 * Runnable wrapper that calls runOnScaRegistrationCanceled on the given manager when run.
 */
final class ResumeRunnable
    implements Runnable
{

    ResumeRunnable(MainThreadRegistrationManager owner)
    {
        manager = owner;
    }

    @Override
    public final void run()
    {
        MainThreadRegistrationManager.runOnScaRegistrationCanceled(manager);
    }

    final MainThreadRegistrationManager manager;
}
