/*
 * Binder that carries a CoreService reference, so bound clients can reach the service directly.
 */
package com.melrarix.secuvoice.melrarix.core;

import android.os.Binder;

public final class CoreBinder extends Binder
{

    public CoreBinder(CoreService coreservice)
    {
        coreService = coreservice;
    }

    final CoreService coreService;
}
