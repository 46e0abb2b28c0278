/*
 * Stand-in for the native engine: Robolectric shadow of the call natives (SecurecallJNI), the one
 * current call. The work is done by Engine; the other party is RemoteSide.
 */
package com.melrarix.secuvoice.stubs.engine;

import com.melrarix.secuvoice.swig.securecall.CallController;
import com.melrarix.secuvoice.swig.securecall.State;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Serves the single current call held by Engine: controls forward straight to it, getters read its
 * fields, and mute and unmute share one setter. State, end reason and authenticity are returned as
 * SWIG enum values.
 */
@Implements(className = "com.melrarix.secuvoice.swig.securecall.SecurecallJNI", isInAndroidSdk = false)
public class ShadowSecurecallJNI {
    @Implementation
    protected static void CallController_makeCall(long p, CallController c, String number) {
        Engine.makeCall(number);
    }

    @Implementation
    protected static void CallController_accept(long p, CallController c) {
        Engine.accept();
    }

    @Implementation
    protected static void CallController_end(long p, CallController c) {
        Engine.hangUp();
    }

    @Implementation
    protected static void CallController_setBusy(long p, CallController c, boolean busy) {
        Engine.setBusy(busy);
    }

    @Implementation
    protected static void CallController_mute(long p, CallController c) {
        Engine.setMuted(true);
    }

    @Implementation
    protected static void CallController_unmute(long p, CallController c) {
        Engine.setMuted(false);
    }

    @Implementation
    protected static void CallController_sendDtmf(long p, CallController c, String key) {
        Engine.dtmf(key);
    }

    @Implementation
    protected static int CallController_getState(long p, CallController c) {
        return Engine.call().state.swigValue();
    }

    @Implementation
    protected static int CallController_getEndReason(long p, CallController c) {
        return Engine.call().reason.swigValue();
    }

    @Implementation
    protected static String CallController_getPhoneNumber(long p, CallController c) {
        return Engine.call().number;
    }

    @Implementation
    protected static boolean CallController_isOutgoing(long p, CallController c) {
        return Engine.call().outgoing;
    }

    @Implementation
    protected static boolean CallController_isMuted(long p, CallController c) {
        return Engine.call().muted;
    }

    @Implementation
    protected static String CallController_getCertificateData(long p, CallController c) {
        return Engine.call().cert;
    }

    @Implementation
    protected static String CallController_getBreakoutInfo(long p, CallController c, String language) {
        return "";
    }

    @Implementation
    protected static int CallController_getAuthenticityLevel(long p, CallController c) {
        return Engine.authenticity(Engine.call()).swigValue();
    }

    /** 1 while the call is connected end to end, else 0. */
    @Implementation
    protected static int CallController_getSecurityLevel(long p, CallController c) {
        return Engine.call().state == State.CS_CONNECTED ? 1 : 0;
    }

    @Implementation
    protected static long CallController_getSecureContact(long p, CallController c) {
        return Engine.callContact();
    }

    @Implementation
    protected static long CallController_getSecureNumber(long p, CallController c) {
        return Engine.callNumber();
    }
}
