package com.melrarix.secuvoice.melrarix.core;

import com.melrarix.secuvoice.swig.sca.RegistrationError;

/**
 * Holds one RegistrationError captured at construction and hands it to runOnScaRegistrationError on the manager
 * when run.
 */
final class RegistrationErrorRunnable
    implements Runnable
{

    RegistrationErrorRunnable(MainThreadRegistrationManager owner, RegistrationError error)
    {
        manager = owner;
        this.error = error;
    }

    @Override
    public final void run()
    {
        MainThreadRegistrationManager.runOnScaRegistrationError(manager, error);
    }

    final RegistrationError error;
    final MainThreadRegistrationManager manager;
}
