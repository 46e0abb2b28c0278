/*
 * Java handle on a native call log store: it deletes, counts, marks and persists entries, and
 * returns query results as CalllogCursor or CallLogEntry wrappers. Its only constructor takes an
 * existing pointer, so instances come from elsewhere. Each query returns null when the native side
 * yields pointer 0. Only getAllEntries gives the caller an owning cursor; every other cursor and
 * entry is wrapped with ownership false.
 */
package com.melrarix.secuvoice.swig.calllog;

import com.melrarix.secuvoice.swig.common.IdentifierList;

public class CalllogController {
    private long swigCPtr;
    protected boolean swigCMemOwn;

    public CalllogController(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(CalllogController obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * Frees the native controller only when owned. Afterwards swigCPtr is 0, and every later call
     * passes 0 to the native layer.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                CalllogJNI.delete_CalllogController(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    protected void finalize() {
        delete();
    }

    public void deleteAll() {
        CalllogJNI.CalllogController_deleteAll(swigCPtr, this);
    }

    public void deleteEntriesByIds(IdentifierList entryIds) {
        CalllogJNI.CalllogController_deleteEntriesByIds(swigCPtr, this, IdentifierList.getCPtr(entryIds), entryIds);
    }

    public void deleteEntry(CallLogEntry entry) {
        CalllogJNI.CalllogController_deleteEntry(swigCPtr, this, CallLogEntry.getCPtr(entry), entry);
    }

    /**
     * Ownership true: the caller's cursor frees its native result on delete() or finalization,
     * unlike the cursors from the other query methods.
     */
    public CalllogCursor getAllEntries() {
        long cPtr = CalllogJNI.CalllogController_getAllEntries(swigCPtr, this);
        return (cPtr == 0) ? null : new CalllogCursor(cPtr, true);
    }

    public CalllogCursor getAllEntriesOrderByAsc() {
        long cPtr = CalllogJNI.CalllogController_getAllEntriesOrderByAsc(swigCPtr, this);
        // Ownership false, so CalllogCursor.delete() skips its own native free for this result and
        // only clears the wrapper's pointer.
        return (cPtr == 0) ? null : new CalllogCursor(cPtr, false);
    }

    public CalllogCursor getAllPartialEntriesOrderByAsc() {
        long cPtr = CalllogJNI.CalllogController_getAllPartialEntriesOrderByAsc(swigCPtr, this);
        return (cPtr == 0) ? null : new CalllogCursor(cPtr, false);
    }

    public int getCount() {
        return CalllogJNI.CalllogController_getCount(swigCPtr, this);
    }

    public CalllogCursor getEntriesByIds(IdentifierList entriesIds) {
        long cPtr = CalllogJNI.CalllogController_getEntriesByIds(swigCPtr, this, IdentifierList.getCPtr(entriesIds), entriesIds);
        return (cPtr == 0) ? null : new CalllogCursor(cPtr, false);
    }

    public CalllogCursor getEntriesByIdsOrderByAsc(IdentifierList entriesIds) {
        long cPtr = CalllogJNI.CalllogController_getEntriesByIdsOrderByAsc(swigCPtr, this, IdentifierList.getCPtr(entriesIds), entriesIds);
        return (cPtr == 0) ? null : new CalllogCursor(cPtr, false);
    }

    /**
     * Returns null when no native entry comes back for the id; otherwise returns a non-owning
     * CallLogEntry.
     */
    public CallLogEntry getEntryById(long id) {
        long cPtr = CalllogJNI.CalllogController_getEntryById(swigCPtr, this, id);
        return (cPtr == 0) ? null : new CallLogEntry(cPtr, false);
    }

    public CalllogCursor getPartialEntriesByIdsOrderByAsc(IdentifierList entriesIds) {
        long cPtr = CalllogJNI.CalllogController_getPartialEntriesByIdsOrderByAsc(swigCPtr, this, IdentifierList.getCPtr(entriesIds), entriesIds);
        return (cPtr == 0) ? null : new CalllogCursor(cPtr, false);
    }

    public int getUnreadMissedIncomingCallCount() {
        return CalllogJNI.CalllogController_getUnreadMissedIncomingCallCount(swigCPtr, this);
    }

    public void markAllEntriesAsRead() {
        CalllogJNI.CalllogController_markAllEntriesAsRead(swigCPtr, this);
    }

    public void markAsRead(CallLogEntry entry) {
        CalllogJNI.CalllogController_markAsRead(swigCPtr, this, CallLogEntry.getCPtr(entry), entry);
    }

    /**
     * Writes the entry through the native store. An entry built with new CallLogEntry() stays
     * owned by its Java wrapper.
     */
    public void persistEntry(CallLogEntry entry) {
        CalllogJNI.CalllogController_persistEntry(swigCPtr, this, CallLogEntry.getCPtr(entry), entry);
    }

}
