/*
 * Stand-in for the native engine: Robolectric shadow of the SIP natives (SipJNI): the registrar's
 * state and the SIP config values, which are kept. The work is done by Engine.
 */
package com.melrarix.secuvoice.stubs.engine;

import com.melrarix.secuvoice.swig.sip.RegistrarController;
import com.melrarix.secuvoice.swig.sip.SipConfig;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.melrarix.secuvoice.swig.sip.SipJNI", isInAndroidSdk = false)
public class ShadowSipJNI {
    @Implementation
    protected static boolean RegistrarController_isRegistered(long p, RegistrarController r) {
        return Engine.sipRegistered();
    }

    @Implementation
    protected static boolean RegistrarController_isRegistrationPaused(long p, RegistrarController r) {
        return Engine.paused();
    }

    @Implementation
    protected static boolean RegistrarController_isClientOutdated(long p, RegistrarController r) {
        synchronized (Engine.class) {
            return RemoteSide.clientOutdated;
        }
    }

    @Implementation
    protected static boolean RegistrarController_isDeactivated(long p, RegistrarController r) {
        synchronized (Engine.class) {
            return RemoteSide.accountDeactivated;
        }
    }

    @Implementation
    protected static void RegistrarController_setPushInfo(long p, RegistrarController r, int service, String id) {
        Engine.setPushId(id);
    }

    @Implementation
    protected static void SipConfig_setRegTimeout(long p, SipConfig c, int v) {
        Engine.sipSet(p, "regTimeout", v);
    }

    @Implementation
    protected static void SipConfig_setRegDelayBeforeRefresh(long p, SipConfig c, int v) {
        Engine.sipSet(p, "regDelayBeforeRefresh", v);
    }

    @Implementation
    protected static void SipConfig_setUserAgent(long p, SipConfig c, String v) {
        Engine.sipSet(p, "userAgent", v);
    }

    @Implementation
    protected static void SipConfig_setAudioCodec(long p, SipConfig c, String v) {
        Engine.sipSet(p, "audioCodec", v);
    }

    @Implementation
    protected static void SipConfig_setNoVad(long p, SipConfig c, boolean v) {
        Engine.sipSet(p, "noVad", v);
    }

    @Implementation
    protected static void SipConfig_setClock(long p, SipConfig c, int v) {
        Engine.sipSet(p, "clock", v);
    }

    @Implementation
    protected static void SipConfig_setRxVolume(long p, SipConfig c, float v) {
        Engine.sipSet(p, "rxVolume", v);
    }

    @Implementation
    protected static void SipConfig_setTxVolume(long p, SipConfig c, float v) {
        Engine.sipSet(p, "txVolume", v);
    }

    @Implementation
    protected static void SipConfig_setSsikapFallbackTag(long p, SipConfig c, String v) {
        Engine.sipSet(p, "ssikapFallbackTag", v);
    }
}
