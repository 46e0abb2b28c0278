/*
 * Stand-in for the native engine: Robolectric shadow of the keystore natives (KeystoreJNI), the PIN
 * protected keystore. The work is done by Engine.
 */
package com.melrarix.secuvoice.stubs.engine;

import com.melrarix.secuvoice.swig.keystore.KeystoreController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Passes each keystore call to Engine's one keystore state, whichever controller handle it arrives
 * on.
 */
@Implements(className = "com.melrarix.secuvoice.swig.keystore.KeystoreJNI", isInAndroidSdk = false)
public class ShadowKeystoreJNI {
    @Implementation
    protected static boolean KeystoreController_unlock(long p, KeystoreController k, String pass) {
        return Engine.unlock(pass);
    }

    @Implementation
    protected static void KeystoreController_lock(long p, KeystoreController k) {
        Engine.lock();
    }

    @Implementation
    protected static boolean KeystoreController_isProvisioned(long p, KeystoreController k) {
        return Engine.isProvisioned();
    }

    @Implementation
    protected static boolean KeystoreController_isLocked(long p, KeystoreController k) {
        return Engine.isLocked();
    }

    @Implementation
    protected static boolean KeystoreController_setPassphrase(long p, KeystoreController k, String pass) {
        return Engine.setPassphrase(pass);
    }

    @Implementation
    protected static boolean KeystoreController_hasPassphrase(long p, KeystoreController k) {
        return Engine.hasPassphrase();
    }

    @Implementation
    protected static boolean KeystoreController_changePassphrase(long p, KeystoreController k, String old, String pass) {
        return Engine.changePassphrase(old, pass);
    }

    @Implementation
    protected static void KeystoreController_requestUnlock(long p, KeystoreController k) {
        Engine.requestUnlock();
    }
}
