/*
 * Declares the native entry points behind CoreHelper, CoreConfig and BaseShellListener. Most take
 * a raw handle followed by the Java object it belongs to. The static initializer runs
 * swig_module_init when the class loads, which happens before any native here can be called from
 * Java. The single Java method is the upcall the native side uses to reach a Java onSeed override.
 */
package com.melrarix.secuvoice.swig.core;

import com.melrarix.secuvoice.swig.calllog.BaseCalllogListener;
import com.melrarix.secuvoice.swig.common.FileSystem;
import com.melrarix.secuvoice.swig.common.SecretString;
import com.melrarix.secuvoice.swig.keystore.BaseKeystoreListener;
import com.melrarix.secuvoice.swig.message.BaseMessageListener;
import com.melrarix.secuvoice.swig.sca.BaseSCARegistrationListener;
import com.melrarix.secuvoice.swig.securecall.BaseCallListener;
import com.melrarix.secuvoice.swig.securecontacts.BaseSecureContactsListener;
import com.melrarix.secuvoice.swig.settings.BaseSettingsListener;
import com.melrarix.secuvoice.swig.sip.BaseRegistrationListener;

public class CoreHelperJNI {
    /**
     * listenerPtr and configPtr arrive as 0 when CoreHelper is given a null listener or config.
     */
    public static final native boolean createCoreSingleton(long listenerPtr, BaseShellListener baseShellListener, long configPtr, CoreConfig coreConfig);

    public static final native void handleIpChange();

    public static final native void releaseCoreSingleton();

    /**
     * Returns a controller handle, or 0, which CoreHelper turns into null. The create natives that
     * follow behave the same way.
     */
    public static final native long createRegistrar(long listenerPtr, BaseRegistrationListener baseRegistrationListener);

    public static final native long createCallController(long listenerPtr, BaseCallListener baseCallListener);

    public static final native long createSettingsController(long listenerPtr, BaseSettingsListener baseSettingsListener);

    public static final native long createSecureContactsController(long listenerPtr, BaseSecureContactsListener baseSecureContactsListener);

    public static final native long createKeystoreController(long listenerPtr, BaseKeystoreListener baseKeystoreListener);

    public static final native long createScaController(long listenerPtr, BaseSCARegistrationListener baseSCARegistrationListener);

    public static final native long createMessageController(long listenerPtr, BaseMessageListener baseMessageListener);

    public static final native long createCalllogController(long listenerPtr, BaseCalllogListener baseCalllogListener);

    public static final native void pauseRegistration();

    public static final native void resumeRegistration();

    /**
     * takeOwnership is true from swigTakeOwnership and false from swigReleaseOwnership; both set
     * the Java flag before calling.
     */
    public static final native void BaseShellListener_change_ownership(BaseShellListener baseShellListener, long cPtr, boolean takeOwnership);

    /**
     * BaseShellListener's constructor calls this right after new_BaseShellListener, passing its
     * fresh ownership flag and true for weakGlobal.
     */
    public static final native void BaseShellListener_director_connect(BaseShellListener baseShellListener, long cPtr, boolean memOwn, boolean weakGlobal);

    public static final native void CoreConfig_setStaticKeystorePass(long cPtr, CoreConfig coreConfig, String pass);

    public static final native String CoreConfig_getStaticKeystorePass(long cPtr, CoreConfig coreConfig);

    public static final native long CoreConfig_getFileSystemEnvironment(long cPtr, CoreConfig coreConfig);

    public static final native void CoreConfig_setFileSystemEnvironment(long cPtr, CoreConfig coreConfig, long fileSystemPtr, FileSystem fileSystem);

    public static final native int CoreConfig_getProduct(long cPtr, CoreConfig coreConfig);

    public static final native void CoreConfig_setProduct(long cPtr, CoreConfig coreConfig, int product);

    /**
     * CoreConfig.sipConfiguration wraps this result without ownership.
     */
    public static final native long CoreConfig_sipConfiguration__SWIG_0(long cPtr, CoreConfig coreConfig);

    public static final native long new_BaseShellListener();

    public static final native void delete_BaseShellListener(long cPtr);

    /**
     * Runs the native base onSeed; BaseShellListener wraps the returned handle as an owning
     * SecretString.
     */
    public static final native long BaseShellListener_onSeed(long cPtr, BaseShellListener baseShellListener, long len);

    public static final native long new_CoreConfig();

    public static final native void delete_CoreConfig(long cPtr);

    /**
     * obj.onSeed dispatches to any subclass override. The raw handle of the resulting SecretString
     * is handed back to native code.
     */
    public static long SwigDirector_BaseShellListener_onSeed(BaseShellListener obj, long len) {
        return SecretString.getCPtr(obj.onSeed(len));
    }

    private static final native void swig_module_init();

    static {
        // Runs during class initialization, so it comes before the first native call made through
        // this class.
        swig_module_init();
    }
}
