/*
 * Owning wrapper for a native keystore controller; CoreHelper.createKeystoreController builds it
 * with ownership true. Every method forwards the handle to KeystoreJNI and returns the native
 * result unchanged. The boolean methods report success or state, while lock, reload and
 * requestUnlock return nothing. After delete the handle is 0, so any later call passes 0 to native
 * code.
 */
package com.melrarix.secuvoice.swig.keystore;

public class KeystoreController {
    private long swigCPtr;
    protected boolean swigCMemOwn;

    public KeystoreController(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public static long getCPtr(KeystoreController obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    /**
     * Synchronized and repeatable: the first call on an owned controller frees the native object.
     * Later calls find a zero handle and do nothing.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                KeystoreJNI.delete_KeystoreController(this.swigCPtr);
            }
            this.swigCPtr = 0L;
        }
    }

    protected void finalize() {
        delete();
    }

    /**
     * The passphrase goes to native code as a Java String. The result is the native boolean, with
     * no Java-side check.
     */
    public boolean unlock(String passphrase) {
        return KeystoreJNI.KeystoreController_unlock(swigCPtr, this, passphrase);
    }

    public void lock() {
        KeystoreJNI.KeystoreController_lock(swigCPtr, this);
    }

    public void reload() {
        KeystoreJNI.KeystoreController_reload(swigCPtr, this);
    }

    public boolean isProvisioned() {
        return KeystoreJNI.KeystoreController_isProvisioned(swigCPtr, this);
    }

    public boolean isLocked() {
        return KeystoreJNI.KeystoreController_isLocked(swigCPtr, this);
    }

    public boolean setPassphrase(String passphrase) {
        return KeystoreJNI.KeystoreController_setPassphrase(swigCPtr, this, passphrase);
    }

    public boolean setPassphraseAndUnlock(String passphrase) {
        return KeystoreJNI.KeystoreController_setPassphraseAndUnlock(swigCPtr, this, passphrase);
    }

    public boolean hasPassphrase() {
        return KeystoreJNI.KeystoreController_hasPassphrase(swigCPtr, this);
    }

    public boolean hasQuickPinServerSecret() {
        return KeystoreJNI.KeystoreController_hasQuickPinServerSecret(swigCPtr, this);
    }

    /**
     * Both strings are passed to native code in this order, current first and new second; a swap
     * would reach native code unchanged.
     */
    public boolean changePassphrase(String currentPassword, String newPassword) {
        return KeystoreJNI.KeystoreController_changePassphrase(swigCPtr, this, currentPassword, newPassword);
    }

    public void requestUnlock() {
        KeystoreJNI.KeystoreController_requestUnlock(swigCPtr, this);
    }

}
