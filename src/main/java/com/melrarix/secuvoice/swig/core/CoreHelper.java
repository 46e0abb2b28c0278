/*
 * Static entry points into the native core. createCoreSingleton takes a shell listener and a
 * config. Each create*Controller call hands a listener to native code and wraps the handle it
 * returns. A zero handle becomes null, so callers must check the result; any other handle is
 * wrapped with ownership set, so the controller's delete frees it. handleIpChange,
 * releaseCoreSingleton and the pause/resume pair pass straight through without arguments.
 */
package com.melrarix.secuvoice.swig.core;

import com.melrarix.secuvoice.swig.calllog.BaseCalllogListener;
import com.melrarix.secuvoice.swig.calllog.CalllogController;
import com.melrarix.secuvoice.swig.keystore.BaseKeystoreListener;
import com.melrarix.secuvoice.swig.keystore.KeystoreController;
import com.melrarix.secuvoice.swig.message.BaseMessageListener;
import com.melrarix.secuvoice.swig.message.MessageController;
import com.melrarix.secuvoice.swig.sca.BaseSCARegistrationListener;
import com.melrarix.secuvoice.swig.sca.SCAController;
import com.melrarix.secuvoice.swig.securecall.BaseCallListener;
import com.melrarix.secuvoice.swig.securecall.CallController;
import com.melrarix.secuvoice.swig.securecontacts.BaseSecureContactsListener;
import com.melrarix.secuvoice.swig.securecontacts.SecureContactsController;
import com.melrarix.secuvoice.swig.settings.BaseSettingsListener;
import com.melrarix.secuvoice.swig.settings.SettingsController;
import com.melrarix.secuvoice.swig.sip.BaseRegistrationListener;
import com.melrarix.secuvoice.swig.sip.RegistrarController;

public class CoreHelper {
    /**
     * Each argument is sent both as its raw handle and as the object itself. A null listener or
     * config goes over as handle 0 through getCPtr. The boolean result is the native return value,
     * unchanged.
     */
    public static boolean createCoreSingleton(BaseShellListener l, CoreConfig config) {
        return CoreHelperJNI.createCoreSingleton(BaseShellListener.getCPtr(l), l, CoreConfig.getCPtr(config), config);
    }

    public static void handleIpChange() {
        CoreHelperJNI.handleIpChange();
    }

    public static void releaseCoreSingleton() {
        CoreHelperJNI.releaseCoreSingleton();
    }

    public static RegistrarController createRegistrar(BaseRegistrationListener baseRegistrationListener) {
        long cPtr = CoreHelperJNI.createRegistrar(BaseRegistrationListener.getCPtr(baseRegistrationListener), baseRegistrationListener);
        // Example: a native return of 0 yields null, while a return of 42 yields a
        // RegistrarController owning handle 42. Every create method below follows this pattern
        // with its own controller type.
        return cPtr == 0 ? null : new RegistrarController(cPtr, true);
    }

    public static CallController createCallController(BaseCallListener baseCallListener) {
        long cPtr = CoreHelperJNI.createCallController(BaseCallListener.getCPtr(baseCallListener), baseCallListener);
        return cPtr == 0 ? null : new CallController(cPtr, true);
    }

    public static SettingsController createSettingsController(BaseSettingsListener baseSettingsListener) {
        long cPtr = CoreHelperJNI.createSettingsController(BaseSettingsListener.getCPtr(baseSettingsListener), baseSettingsListener);
        return cPtr == 0 ? null : new SettingsController(cPtr, true);
    }

    public static SecureContactsController createSecureContactsController(BaseSecureContactsListener baseSecureContactsListener) {
        long cPtr = CoreHelperJNI.createSecureContactsController(BaseSecureContactsListener.getCPtr(baseSecureContactsListener), baseSecureContactsListener);
        return cPtr == 0 ? null : new SecureContactsController(cPtr, true);
    }

    public static KeystoreController createKeystoreController(BaseKeystoreListener listener) {
        long cPtr = CoreHelperJNI.createKeystoreController(BaseKeystoreListener.getCPtr(listener), listener);
        return cPtr == 0 ? null : new KeystoreController(cPtr, true);
    }

    public static SCAController createScaController(BaseSCARegistrationListener listener) {
        long cPtr = CoreHelperJNI.createScaController(BaseSCARegistrationListener.getCPtr(listener), listener);
        return cPtr == 0 ? null : new SCAController(cPtr, true);
    }


    public static MessageController createMessageController(BaseMessageListener baseMessageListener) {
        long cPtr = CoreHelperJNI.createMessageController(BaseMessageListener.getCPtr(baseMessageListener), baseMessageListener);
        return cPtr == 0 ? null : new MessageController(cPtr, true);
    }

    public static CalllogController createCalllogController(BaseCalllogListener baseCallLogListener) {
        long cPtr = CoreHelperJNI.createCalllogController(BaseCalllogListener.getCPtr(baseCallLogListener), baseCallLogListener);
        return cPtr == 0 ? null : new CalllogController(cPtr, true);
    }

    /**
     * Takes no arguments and returns nothing; resumeRegistration below is the matching call.
     */
    public static void pauseRegistration() {
        CoreHelperJNI.pauseRegistration();
    }

    public static void resumeRegistration() {
        CoreHelperJNI.resumeRegistration();
    }
}
