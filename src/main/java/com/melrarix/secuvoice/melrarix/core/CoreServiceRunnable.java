package com.melrarix.secuvoice.melrarix.core;

/**
 * Runnable wrapper that calls CoreService_.runResumeAutoRegistration on the service when run.
 */
final class CoreServiceRunnable
    implements Runnable
{

    CoreServiceRunnable(CoreService_ coreservice_)
    {
        service = coreservice_;
    }

    @Override
    public final void run()
    {
        CoreService_.runResumeAutoRegistration(service);
    }

    final CoreService_ service;
}
