/*
 * Java side of a native call log listener whose events reach the on* methods, which subclasses
 * override to receive them. The no-argument constructor makes a native object and connects it to
 * this Java instance. swigCPtr holds the native address, and swigCMemOwn decides whether delete()
 * frees it. finalize() and swigDirectorDisconnect() both end in delete().
 */
package com.melrarix.secuvoice.swig.calllog;

import com.melrarix.secuvoice.swig.common.IdentifierList;

public class BaseCalllogListener {
    private long swigCPtr;
    protected boolean swigCMemOwn;

    public BaseCalllogListener(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public BaseCalllogListener() {
        this(CalllogJNI.new_BaseCallListener(), true);
        // Connects only after this() has stored the pointer, since the connect call passes
        // swigCPtr and the ownership flag.
        CalllogJNI.BaseCalllogListener_director_connect(this, swigCPtr, swigCMemOwn, true);
    }

    public static long getCPtr(BaseCalllogListener obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * Idempotent: the first call frees the native object only when owned, then zeroes swigCPtr, so
     * later calls, including the one from finalize(), do nothing.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                CalllogJNI.delete_BaseCalllogListener(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    protected void finalize() {
        delete();
    }

    public void onCalllogChanged() {
        CalllogJNI.BaseCalllogListener_onCalllogChanged(swigCPtr, this);
    }

    public void onCalllogEntriesDeleted(IdentifierList entries) {
        // An exact BaseCalllogListener takes the ordinary native call. A subclass instance, for
        // example one whose override calls super, takes the explicit-base call so the native
        // default runs instead of dispatching back into the Java override.
        if (getClass() == BaseCalllogListener.class)
            CalllogJNI.BaseCalllogListener_onCalllogEntriesDeleted(swigCPtr, this, IdentifierList.getCPtr(entries), entries);
        else
            CalllogJNI.BaseCalllogListener_onCalllogEntriesDeletedSwigExplicitBaseCalllogListener(swigCPtr, this, IdentifierList.getCPtr(entries), entries);
    }

    public void onCalllogEntriesInserted(IdentifierList entries) {
        if (getClass() == BaseCalllogListener.class)
            CalllogJNI.BaseCalllogListener_onCalllogEntriesInserted(swigCPtr, this, IdentifierList.getCPtr(entries), entries);
        else
            CalllogJNI.BaseCalllogListener_onCalllogEntriesInsertedSwigExplicitBaseCalllogListener(swigCPtr, this, IdentifierList.getCPtr(entries), entries);
    }

    public void onCalllogEntriesUpdated(IdentifierList entries) {
        if (getClass() == BaseCalllogListener.class)
            CalllogJNI.BaseCalllogListener_onCalllogEntriesUpdated(swigCPtr, this, IdentifierList.getCPtr(entries), entries);
        else
            CalllogJNI.BaseCalllogListener_onCalllogEntriesUpdatedSwigExplicitBaseCalllogListener(swigCPtr, this, IdentifierList.getCPtr(entries), entries);
    }

    protected void swigDirectorDisconnect() {
        swigCMemOwn = false;
        delete();
    }

    public void swigReleaseOwnership() {
        swigCMemOwn = false;
        CalllogJNI.BaseCalllogListener_change_ownership(this, swigCPtr, false);
    }

    public void swigTakeOwnership() {
        swigCMemOwn = true;
        CalllogJNI.BaseCalllogListener_change_ownership(this, swigCPtr, true);
    }

}
