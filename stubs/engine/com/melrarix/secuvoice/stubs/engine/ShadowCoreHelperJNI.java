/*
 * Stand-in for the native engine: Robolectric shadow of the core natives (CoreHelperJNI), the core
 * singleton, its config and the controller factories. Each controller is a handle bound to its
 * listener. The work is done by Engine.
 */
package com.melrarix.secuvoice.stubs.engine;

import com.melrarix.secuvoice.swig.calllog.BaseCalllogListener;
import com.melrarix.secuvoice.swig.common.FileSystem;
import com.melrarix.secuvoice.swig.core.BaseShellListener;
import com.melrarix.secuvoice.swig.core.CoreConfig;
import com.melrarix.secuvoice.swig.keystore.BaseKeystoreListener;
import com.melrarix.secuvoice.swig.message.BaseMessageListener;
import com.melrarix.secuvoice.swig.sca.BaseSCARegistrationListener;
import com.melrarix.secuvoice.swig.securecall.BaseCallListener;
import com.melrarix.secuvoice.swig.securecontacts.BaseSecureContactsListener;
import com.melrarix.secuvoice.swig.settings.BaseSettingsListener;
import com.melrarix.secuvoice.swig.sip.BaseRegistrationListener;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Forwards core setup to Engine: createCoreSingleton passes on only the config handle, and each
 * controller factory ties a kind constant to the listener it is given. CoreConfig keeps the file
 * system handle and makes a SIP configuration handle on first request, then hands back that same
 * handle.
 */
@Implements(className = "com.melrarix.secuvoice.swig.core.CoreHelperJNI", isInAndroidSdk = false)
public class ShadowCoreHelperJNI {
    @Implementation
    protected static boolean createCoreSingleton(long listenerPtr, BaseShellListener listener, long configPtr,
            CoreConfig config) {
        return Engine.createCore(configPtr);
    }

    @Implementation
    protected static void handleIpChange() {
        Engine.ipChanged();
    }

    @Implementation
    protected static void pauseRegistration() {
        Engine.pause();
    }

    @Implementation
    protected static void resumeRegistration() {
        Engine.resume();
    }

    @Implementation
    protected static long createRegistrar(long p, BaseRegistrationListener l) {
        return Engine.controller(Engine.REGISTRAR, l);
    }

    @Implementation
    protected static long createCallController(long p, BaseCallListener l) {
        return Engine.controller(Engine.CALL, l);
    }

    @Implementation
    protected static long createSettingsController(long p, BaseSettingsListener l) {
        return Engine.controller(Engine.SETTINGS, l);
    }

    @Implementation
    protected static long createSecureContactsController(long p, BaseSecureContactsListener l) {
        return Engine.controller(Engine.CONTACTS, l);
    }

    @Implementation
    protected static long createKeystoreController(long p, BaseKeystoreListener l) {
        return Engine.controller(Engine.KEYSTORE, l);
    }

    @Implementation
    protected static long createScaController(long p, BaseSCARegistrationListener l) {
        return Engine.controller(Engine.SCA, l);
    }

    @Implementation
    protected static long createMessageController(long p, BaseMessageListener l) {
        return Engine.controller(Engine.MESSAGE, l);
    }

    @Implementation
    protected static long createCalllogController(long p, BaseCalllogListener l) {
        return Engine.controller(Engine.CALLLOG, l);
    }

    @Implementation
    protected static long new_CoreConfig() {
        return Engine.handle(new Engine.Config());
    }

    @Implementation
    protected static long CoreConfig_getFileSystemEnvironment(long p, CoreConfig c) {
        return Engine.config(p).fs;
    }

    @Implementation
    protected static void CoreConfig_setFileSystemEnvironment(long p, CoreConfig c, long fsPtr, FileSystem fs) {
        Engine.config(p).fs = fsPtr;
    }

    @Implementation
    protected static synchronized long CoreConfig_sipConfiguration__SWIG_0(long p, CoreConfig c) {
        Engine.Config config = Engine.config(p);
        if (config.sip == 0) {
            config.sip = Engine.handle(new Engine.SipCfg());
        }
        return config.sip;
    }
}
