/*
 * Native bindings for the keystore wrappers, working in two directions. The native methods carry
 * Java calls down to the native listener and controller, each taking the raw handle plus its Java
 * object. The four static SwigDirector methods go the other way: they receive a connected listener
 * and invoke the matching Java method, so any subclass override runs. The static initializer runs
 * swig_module_init when the class loads.
 */
package com.melrarix.secuvoice.swig.keystore;

public class KeystoreJNI {
    public static final native long new_BaseKeystoreListener();

    public static final native void delete_BaseKeystoreListener(long cPtr);

    /**
     * Called by BaseKeystoreListener's no-argument constructor, which passes true for weakGlobal.
     */
    public static final native void BaseKeystoreListener_director_connect(BaseKeystoreListener baseKeystoreListener, long cPtr, boolean memOwn, boolean weakGlobal);

    public static final native void BaseKeystoreListener_change_ownership(BaseKeystoreListener baseKeystoreListener, long cPtr, boolean takeOwnership);

    /**
     * Reached only through BaseKeystoreListener.onLocked, so a subclass override that skips super
     * never reaches it.
     */
    public static final native void BaseKeystoreListener_onLocked(long cPtr, BaseKeystoreListener baseKeystoreListener);

    public static final native void BaseKeystoreListener_onUnlocked(long cPtr, BaseKeystoreListener baseKeystoreListener);

    public static final native void BaseKeystoreListener_onUnlockInProgress(long cPtr, BaseKeystoreListener baseKeystoreListener);

    public static final native void BaseKeystoreListener_onRequestManualUnlock(long cPtr, BaseKeystoreListener baseKeystoreListener);

    /**
     * Called by KeystoreController.delete, and only while that wrapper owns the handle.
     */
    public static final native void delete_KeystoreController(long cPtr);

    public static final native boolean KeystoreController_unlock(long cPtr, KeystoreController keystoreController, String passphrase);

    public static final native void KeystoreController_lock(long cPtr, KeystoreController keystoreController);

    public static final native void KeystoreController_reload(long cPtr, KeystoreController keystoreController);

    public static final native boolean KeystoreController_isProvisioned(long cPtr, KeystoreController keystoreController);

    public static final native boolean KeystoreController_isLocked(long cPtr, KeystoreController keystoreController);

    public static final native boolean KeystoreController_setPassphrase(long cPtr, KeystoreController keystoreController, String passphrase);

    public static final native boolean KeystoreController_setPassphraseAndUnlock(long cPtr, KeystoreController keystoreController, String passphrase);

    public static final native boolean KeystoreController_hasPassphrase(long cPtr, KeystoreController keystoreController);

    public static final native boolean KeystoreController_hasQuickPinServerSecret(long cPtr, KeystoreController keystoreController);

    public static final native boolean KeystoreController_changePassphrase(long cPtr, KeystoreController keystoreController, String currentPassword, String newPassword);

    public static final native void KeystoreController_requestUnlock(long cPtr, KeystoreController keystoreController);

    /**
     * obj.onLocked() dispatches virtually, so a subclass override runs. Without one, the base
     * method calls back into BaseKeystoreListener_onLocked.
     */
    public static void SwigDirector_BaseKeystoreListener_onLocked(BaseKeystoreListener obj) {
        obj.onLocked();
    }

    public static void SwigDirector_BaseKeystoreListener_onUnlocked(BaseKeystoreListener obj) {
        obj.onUnlocked();
    }

    public static void SwigDirector_BaseKeystoreListener_onUnlockInProgress(BaseKeystoreListener obj) {
        obj.onUnlockInProgress();
    }

    public static void SwigDirector_BaseKeystoreListener_onRequestManualUnlock(BaseKeystoreListener obj) {
        obj.onRequestManualUnlock();
    }

    private static final native void swig_module_init();

    static {
        // Class initialization runs this before any native method here is first used through the
        // class.
        swig_module_init();
    }
}
