/*
 * A delayed background task that invokes the VPN reset on a SecuVOICE_ instance through its static
 * helper and sends any failure to the default uncaught-exception handler.
 */
package com.melrarix.secuvoice;

import org.androidannotations.api.BackgroundExecutor;

final class DelayedVoiceTask extends BackgroundExecutor.Task {

    final SecuVOICE_ voice;

    /**
     * Queues the inherited resetVpn() of voice to run 3000 ms later under the given id and serial.
     */
    DelayedVoiceTask(final SecuVOICE_ voice, final String id, final String serial) {
        super(id, 3000, serial);
        this.voice = voice;
    }

    @Override
    public final void execute() {
        try {
            SecuVOICE_.runSuperResetVpn(voice);
        } catch (final Throwable e) {
                    
            // Handing the Throwable to the default handler treats it as if it had escaped this
            // thread.
            final Thread currentThread = Thread.currentThread();
            final Thread.UncaughtExceptionHandler exceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
            
            exceptionHandler.uncaughtException(currentThread, e);
        }
    }
}
