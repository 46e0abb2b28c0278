/*
 * Wraps the native SCA controller for account registration. Request methods reset lastError,
 * record progress or credentials, and call the controller. The controller's callbacks update that
 * state and forward each event to every RegistrationListener. Credentials kept from the
 * two-argument start let retryRegistration repeat the attempt, and completion clears them.
 */
package com.melrarix.secuvoice.melrarix.core;

import com.melrarix.secuvoice.melrarix.NativeLibraryLoader;
import com.melrarix.secuvoice.swig.core.CoreHelper;
import com.melrarix.secuvoice.swig.sca.BaseSCARegistrationListener;
import com.melrarix.secuvoice.swig.sca.RegistrationError;
import com.melrarix.secuvoice.swig.sca.RegistrationState;
import com.melrarix.secuvoice.swig.sca.SCAController;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class RegistrationManager extends BaseSCARegistrationListener {
    private static final String TAG = RegistrationManager.class.getSimpleName();
    /** Set on start; cleared once the success dialog is closed, so a later screen shows no stale completion. */
    public boolean inProgress = false;
    /**
     * Set by the registration screens once the OTP screen has been opened for this registration.
     */
    public boolean awaitingOtp;
    /**
     * Raw set whose entries are cast to RegistrationListener when notified. Copy-on-write lets a
     * listener remove itself inside a callback.
     */
    private Set listeners = new CopyOnWriteArraySet();
    public RegistrationError lastError;
    public String password;
    public SCAController scaController;
    public String username;

    static {
        // Native libraries are loaded before any constructor creates the controller.
        NativeLibraryLoader.loadLibraries();
    }

    public RegistrationManager() {
        // The controller reports back to this object, so its events arrive through the onSca*
        // methods.
        this.scaController = CoreHelper.createScaController(this);
    }

    public final void addListener(RegistrationListener registrationListener) {
        this.listeners.add(registrationListener);
    }

    /**
     * Leaves the stored username and password as they were, so a later retry uses credentials from
     * an earlier two-argument start, if any.
     */
    public void startRegistration(String username) {
        this.lastError = null;
        this.inProgress = true;
        this.scaController.startRegistration(username);
    }

    public void startRegistration(String username, String password) {
        this.username = username;
        this.password = password;
        this.lastError = null;
        this.inProgress = true;
        this.scaController.startRegistration(username, password);
    }

    public final boolean hasCredentials() {
        return this.username != null && this.password != null;
    }

    public void retryRegistration() {
        // Does nothing without both credentials. After onScaRegistrationComplete both are null, so
        // a retry then is a no-op. inProgress is not touched here.
        if (hasCredentials()) {
            this.lastError = null;
            this.scaController.startRegistration(this.username, this.password);
        }
    }

    public final void removeListener(RegistrationListener registrationListener) {
        this.listeners.remove(registrationListener);
    }

    public void enterOtp(String otp) {
        this.scaController.enterOtp(otp);
    }

    public void cancelRegistration() {
        this.lastError = null;
        this.scaController.cancelRegistration();
    }

    @Override
    public void onScaOtpRequested() {
        for (RegistrationListener listener : (Set<RegistrationListener>) this.listeners) {
            listener.onOtpRequested();
        }
    }

    @Override
    public void onScaRegistrationCanceled() {
        for (RegistrationListener listener : (Set<RegistrationListener>) this.listeners) {
            listener.onRegistrationCanceled();
        }
    }

    @Override
    public void onScaRegistrationComplete() {
        // Credentials are dropped on success, so hasCredentials returns false afterwards.
        this.username = null;
        this.password = null;
        this.lastError = null;
        for (RegistrationListener listener : (Set<RegistrationListener>) this.listeners) {
            listener.onRegistrationComplete();
        }
    }

    @Override
    public void onScaRegistrationError(RegistrationError registrationError) {
        // Stored before listeners run, so any listener can read lastError during the callback.
        this.lastError = registrationError;
        for (RegistrationListener listener : (Set<RegistrationListener>) this.listeners) {
            listener.onRegistrationError(registrationError);
        }
    }

    @Override
    public void onScaRegistrationRevoked() {
        for (RegistrationListener listener : (Set<RegistrationListener>) this.listeners) {
            listener.onRegistrationRevoked();
        }
    }

    @Override
    public void onScaRegistrationStateChanged(RegistrationState registrationState) {
        for (RegistrationListener listener : (Set<RegistrationListener>) this.listeners) {
            listener.onRegistrationStateChanged(registrationState);
        }
    }
}
