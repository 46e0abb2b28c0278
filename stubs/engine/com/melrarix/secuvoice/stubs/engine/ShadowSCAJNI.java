/*
 * Stand-in for the native engine: Robolectric shadow of the SCA registration natives (SCAJNI). The
 * work is done by Engine; the server's side (OTP by SMS) by RemoteSide.
 */
package com.melrarix.secuvoice.stubs.engine;

import com.melrarix.secuvoice.swig.sca.SCAController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Forwards registration to Engine; the variant without a password passes null in its place. State,
 * msisdn and host names are read from Engine's single registration state.
 */
@Implements(className = "com.melrarix.secuvoice.swig.sca.SCAJNI", isInAndroidSdk = false)
public class ShadowSCAJNI {
    @Implementation
    protected static void SCAController_startRegistration__SWIG_0(long p, SCAController s, String server) {
        Engine.startRegistration(server, null);
    }

    @Implementation
    protected static void SCAController_startRegistration__SWIG_1(long p, SCAController s, String server, String password) {
        Engine.startRegistration(server, password);
    }

    @Implementation
    protected static void SCAController_enterOtp(long p, SCAController s, String otp) {
        Engine.enterOtp(otp);
    }

    @Implementation
    protected static void SCAController_cancelRegistration(long p, SCAController s) {
        Engine.cancelRegistration();
    }

    @Implementation
    protected static int SCAController_getState(long p, SCAController s) {
        return Engine.scaState();
    }

    @Implementation
    protected static boolean SCAController_isRegistered(long p, SCAController s) {
        return Engine.scaRegistered();
    }

    @Implementation
    protected static String SCAController_getMsisdn(long p, SCAController s) {
        return Engine.msisdn();
    }

    @Implementation
    protected static String SCAController_getScaServerHostName(long p, SCAController s) {
        return Engine.scaHost();
    }

    @Implementation
    protected static String SCAController_getSipServerHostName(long p, SCAController s) {
        return Engine.sipHost();
    }

    @Implementation
    protected static String SCAController_getSipServerDomain(long p, SCAController s) {
        return Engine.sipDomain();
    }
}
