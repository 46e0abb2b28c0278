/*
 * Carries a one-time code from MainThreadRegistrationManager to its runEnterOtp on a
 * BackgroundExecutor worker, and passes the id and serial strings to the executor.
 */
package com.melrarix.secuvoice.melrarix.core;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs runEnterOtp with the held string on a BackgroundExecutor worker, with zero delay.
 */
final class EnterOtpTask extends BackgroundExecutor.Task {
    final MainThreadRegistrationManager manager;
    final String otp;

    EnterOtpTask(MainThreadRegistrationManager manager, String id, String serial, String otp) {
        // Tasks given the same serial key run one after another.
        super(id, 0, serial);
        this.manager = manager;
        this.otp = otp;
    }

    @Override
    public final void execute() {
        try {
            MainThreadRegistrationManager.runEnterOtp(manager, otp);
        } catch (Throwable throwable) {
            // Otherwise a failure would end inside the executor thread with no report.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
