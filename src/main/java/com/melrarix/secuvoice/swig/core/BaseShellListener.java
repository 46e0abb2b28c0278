/*
 * Wraps a native shell-listener object as a raw handle, plus a flag that says whether this Java
 * object must free it. The no-argument constructor creates the native object and links it back to
 * this instance. That link lets native code reach an overridden onSeed through
 * CoreHelperJNI.SwigDirector_BaseShellListener_onSeed. delete frees the object at most once;
 * finalize and swigDirectorDisconnect both end in it.
 */
package com.melrarix.secuvoice.swig.core;

import com.melrarix.secuvoice.swig.common.SecretString;

public class BaseShellListener {
    private long swigCPtr;
    protected boolean swigCMemOwn;

    public BaseShellListener(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public static long getCPtr(BaseShellListener obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    /**
     * Frees the native object only when this wrapper owns it. The flag is cleared before the
     * native call and the handle is zeroed, so repeat calls do nothing.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                CoreHelperJNI.delete_BaseShellListener(this.swigCPtr);
            }
            this.swigCPtr = 0L;
        }
    }

    protected void finalize() {
        delete();
    }

    public SecretString onSeed(long len) {
        return new SecretString(CoreHelperJNI.BaseShellListener_onSeed(swigCPtr, this, len), true);
    }

    public BaseShellListener() {
        this(CoreHelperJNI.new_BaseShellListener(), true);
        CoreHelperJNI.BaseShellListener_director_connect(this, swigCPtr, swigCMemOwn, true);
    }

    /**
     * Clears ownership first, so the following delete zeroes the handle without freeing the native
     * object.
     */
    protected void swigDirectorDisconnect() {
        swigCMemOwn = false;
        delete();
    }

    public void swigReleaseOwnership() {
        swigCMemOwn = false;
        CoreHelperJNI.BaseShellListener_change_ownership(this, swigCPtr, false);
    }

    public void swigTakeOwnership() {
        swigCMemOwn = true;
        CoreHelperJNI.BaseShellListener_change_ownership(this, swigCPtr, true);
    }

}
