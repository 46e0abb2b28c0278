/*
 * Java peer of a native keystore listener with four notifications: locked, unlocked, unlock in
 * progress and manual-unlock request. Each method here calls the native base implementation. A
 * subclass overrides them, and KeystoreJNI's SwigDirector methods route native events to those
 * overrides. Ownership and freeing use the same handle-and-flag scheme as the other wrappers.
 */
package com.melrarix.secuvoice.swig.keystore;

public class BaseKeystoreListener {
    private long swigCPtr;
    protected boolean swigCMemOwn;

    public BaseKeystoreListener(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public static long getCPtr(BaseKeystoreListener obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    public synchronized void delete() {
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                KeystoreJNI.delete_BaseKeystoreListener(this.swigCPtr);
            }
            this.swigCPtr = 0L;
        }
    }

    protected void finalize() {
        delete();
    }

    public void onLocked() {
        KeystoreJNI.BaseKeystoreListener_onLocked(swigCPtr, this);
    }

    public void onUnlocked() {
        KeystoreJNI.BaseKeystoreListener_onUnlocked(swigCPtr, this);
    }

    public void onUnlockInProgress() {
        KeystoreJNI.BaseKeystoreListener_onUnlockInProgress(swigCPtr, this);
    }

    public void onRequestManualUnlock() {
        KeystoreJNI.BaseKeystoreListener_onRequestManualUnlock(swigCPtr, this);
    }

    /**
     * After the native listener is allocated, director_connect links it to this object. It passes
     * the ownership flag, which is true here.
     */
    public BaseKeystoreListener() {
        this(KeystoreJNI.new_BaseKeystoreListener(), true);
        KeystoreJNI.BaseKeystoreListener_director_connect(this, swigCPtr, swigCMemOwn, true);
    }

    /**
     * Ownership is dropped before delete, so the handle is zeroed but the native listener is not
     * freed from here.
     */
    protected void swigDirectorDisconnect() {
        swigCMemOwn = false;
        delete();
    }

    /**
     * Only the Java flag and the native side's ownership change; the handle stays valid.
     */
    public void swigReleaseOwnership() {
        swigCMemOwn = false;
        KeystoreJNI.BaseKeystoreListener_change_ownership(this, swigCPtr, false);
    }

    public void swigTakeOwnership() {
        swigCMemOwn = true;
        KeystoreJNI.BaseKeystoreListener_change_ownership(this, swigCPtr, true);
    }

}
