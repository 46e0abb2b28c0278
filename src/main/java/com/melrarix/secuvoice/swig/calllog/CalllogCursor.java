/*
 * Cursor over call log results that narrows the shared Cursor base to CallLogEntry. getEntry wraps
 * the current native entry without ownership, or returns null at pointer 0. delete() frees its own
 * pointer when owned, then defers to Cursor.delete().
 */
package com.melrarix.secuvoice.swig.calllog;

import com.melrarix.secuvoice.swig.common.CommonEntry;
import com.melrarix.secuvoice.swig.common.Cursor;

public class CalllogCursor extends Cursor {
    private long swigCPtr;

    public CalllogCursor(long cPtr, boolean cMemoryOwn) {
        super(CalllogJNI.CalllogCursor_SWIGUpcast(cPtr), cMemoryOwn);
        swigCPtr = cPtr;
    }

    public static long getCPtr(CalllogCursor obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                CalllogJNI.delete_CalllogCursor(swigCPtr);
            }
            swigCPtr = 0;
        }
        super.delete();
    }

    protected void finalize() {
        delete();
    }

    public CommonEntry getEntry() {
        long cPtr = CalllogJNI.CalllogCursor_getEntry(swigCPtr, this);
        return (cPtr == 0) ? null : new CallLogEntry(cPtr, false);
    }

}
