/*
 * Singleton RegistrationManager that moves work between threads. The five request methods (two
 * startRegistration forms, retry, enterOtp and cancel) run as BackgroundExecutor tasks. The six
 * SCA callbacks are posted to a main-looper handler, so listeners are notified on the UI thread.
 * Each task or runnable calls a static run* helper. That helper calls a private super* method,
 * which runs the RegistrationManager implementation.
 */
package com.melrarix.secuvoice.melrarix.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.melrarix.secuvoice.swig.sca.RegistrationError;
import com.melrarix.secuvoice.swig.sca.RegistrationState;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainThreadRegistrationManager extends RegistrationManager {
    private static MainThreadRegistrationManager instance;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;

    private MainThreadRegistrationManager(Context context) {
        this.context = context;
    }

    /**
     * Created on the first call only. The current OnViewChangedNotifier is swapped for null during
     * construction and put back afterwards, so the caller's notifier is left unchanged.
     */
    public static MainThreadRegistrationManager getInstance(Context context) {
        if (instance == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // Stores the application context, so the singleton does not keep the calling component
            // alive.
            instance = new MainThreadRegistrationManager(context.getApplicationContext());
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance;
    }

    // the following let the posted runnables and background tasks reach the superclass implementations
    static void runOnScaRegistrationRevoked(MainThreadRegistrationManager manager) {
        manager.superOnScaRegistrationRevoked();
    }

    static void runOnScaRegistrationError(MainThreadRegistrationManager manager, RegistrationError registrationError) {
        manager.superOnScaRegistrationError(registrationError);
    }

    static void runOnScaRegistrationStateChanged(MainThreadRegistrationManager manager, RegistrationState registrationState) {
        manager.superOnScaRegistrationStateChanged(registrationState);
    }

    static void runStartRegistration(MainThreadRegistrationManager manager, String username) {
        manager.superStartRegistration(username);
    }

    static void runStartRegistration(MainThreadRegistrationManager manager, String username, String password) {
        manager.superStartRegistration(username, password);
    }

    static void runOnScaRegistrationCanceled(MainThreadRegistrationManager manager) {
        manager.superOnScaRegistrationCanceled();
    }

    static void runEnterOtp(MainThreadRegistrationManager manager, String otp) {
        manager.superEnterOtp(otp);
    }

    static void runOnScaOtpRequested(MainThreadRegistrationManager manager) {
        manager.superOnScaOtpRequested();
    }

    static void runOnScaRegistrationComplete(MainThreadRegistrationManager manager) {
        manager.superOnScaRegistrationComplete();
    }

    static void runRetryRegistration(MainThreadRegistrationManager manager) {
        manager.superRetryRegistration();
    }

    static void runCancelRegistration(MainThreadRegistrationManager manager) {
        manager.superCancelRegistration();
    }

    @Override
    public final void startRegistration(String username) {
        // Returns before lastError, inProgress and the controller call are updated, because those
        // happen on the executor thread.
        BackgroundExecutor.execute(new StartRegistrationTask(this, "", "", username));
    }

    @Override
    public final void startRegistration(String username, String password) {
        // The username and password are stored on the executor thread, so hasCredentials may still
        // be false right after this returns.
        BackgroundExecutor.execute(new StartRegistrationWithPasswordTask(this, "", "", username, password));
    }

    @Override
    public final void retryRegistration() {
        BackgroundExecutor.execute(new RetryRegistrationTask(this, "", ""));
    }

    @Override
    public final void enterOtp(String otp) {
        BackgroundExecutor.execute(new EnterOtpTask(this, "", "", otp));
    }

    @Override
    public final void cancelRegistration() {
        BackgroundExecutor.execute(new CancelRegistrationTask(this, "", ""));
    }

    @Override
    public final void onScaOtpRequested() {
        // The native callback returns at once. The event reaches listeners later on the main
        // thread.
        this.mainHandler.post(new ReconnectRunnable(this));
    }

    @Override
    public final void onScaRegistrationCanceled() {
        this.mainHandler.post(new ResumeRunnable(this));
    }

    @Override
    public final void onScaRegistrationComplete() {
        this.mainHandler.post(new RetryRunnable(this));
    }

    @Override
    public final void onScaRegistrationError(RegistrationError registrationError) {
        // The error object travels with the runnable, so lastError is set on the main thread just
        // before listeners see it.
        this.mainHandler.post(new RegistrationErrorRunnable(this, registrationError));
    }

    @Override
    public final void onScaRegistrationRevoked() {
        this.mainHandler.post(new RegistrationRevokedRunnable(this));
    }

    @Override
    public final void onScaRegistrationStateChanged(RegistrationState registrationState) {
        this.mainHandler.post(new RegistrationStateRunnable(this, registrationState));
    }

    private void superOnScaRegistrationRevoked() {
        super.onScaRegistrationRevoked();
    }

    private void superOnScaRegistrationError(RegistrationError registrationError) {
        super.onScaRegistrationError(registrationError);
    }

    private void superOnScaRegistrationStateChanged(RegistrationState registrationState) {
        super.onScaRegistrationStateChanged(registrationState);
    }

    private void superStartRegistration(String username) {
        super.startRegistration(username);
    }

    private void superStartRegistration(String username, String password) {
        super.startRegistration(username, password);
    }

    private void superOnScaRegistrationCanceled() {
        super.onScaRegistrationCanceled();
    }

    private void superEnterOtp(String otp) {
        super.enterOtp(otp);
    }

    private void superOnScaOtpRequested() {
        super.onScaOtpRequested();
    }

    private void superOnScaRegistrationComplete() {
        super.onScaRegistrationComplete();
    }

    private void superRetryRegistration() {
        super.retryRegistration();
    }

    private void superCancelRegistration() {
        super.cancelRegistration();
    }
}
