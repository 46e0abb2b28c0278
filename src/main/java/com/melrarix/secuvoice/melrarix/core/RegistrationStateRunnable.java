package com.melrarix.secuvoice.melrarix.core;

import com.melrarix.secuvoice.swig.sca.RegistrationState;

/**
 * Holds one RegistrationState captured at construction and hands it to runOnScaRegistrationStateChanged on the manager
 * when run.
 */
final class RegistrationStateRunnable
    implements Runnable
{

    RegistrationStateRunnable(MainThreadRegistrationManager owner, RegistrationState state)
    {
        manager = owner;
        this.state = state;
    }

    @Override
    public final void run()
    {
        MainThreadRegistrationManager.runOnScaRegistrationStateChanged(manager, state);
    }

    final MainThreadRegistrationManager manager;
    final RegistrationState state;
}
