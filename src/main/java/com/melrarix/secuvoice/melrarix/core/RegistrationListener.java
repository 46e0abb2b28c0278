/*
 * Events RegistrationManager passes on from the SCA controller, one method per event. They arrive
 * on the main thread when the manager is MainThreadRegistrationManager.
 */
package com.melrarix.secuvoice.melrarix.core;

import com.melrarix.secuvoice.swig.sca.RegistrationError;
import com.melrarix.secuvoice.swig.sca.RegistrationState;

public interface RegistrationListener {
    void onOtpRequested();

    void onRegistrationCanceled();

    void onRegistrationComplete();

    void onRegistrationError(RegistrationError registrationError);

    void onRegistrationRevoked();

    void onRegistrationStateChanged(RegistrationState registrationState);
}
