/*
 * Java handle on a native call log entry. Each getter and setter forwards to CalllogJNI with the
 * native pointer, converting enums through swigToEnum and swigValue and nested entries through
 * non-owning wrappers. The same address, upcast, is given to CommonEntry, so this class and its
 * base point at one native object and share the swigCMemOwn flag. Java serialization goes through
 * store() and restore(), writing the entry as a single String instead of the pointer, which has no
 * meaning in another process.
 */
package com.melrarix.secuvoice.swig.calllog;

import com.melrarix.secuvoice.swig.common.AuthenticityLevel;
import com.melrarix.secuvoice.swig.common.CommonEntry;
import com.melrarix.secuvoice.swig.common.EncryptionState;
import com.melrarix.secuvoice.swig.securecall.EndReason;
import com.melrarix.secuvoice.swig.securecall.State;
import com.melrarix.secuvoice.swig.securecontacts.SecureContactEntry;
import com.melrarix.secuvoice.swig.securecontacts.SecureNumberEntry;

public class CallLogEntry extends CommonEntry implements java.io.Serializable {
    private long swigCPtr;

    public CallLogEntry(long cPtr, boolean cMemoryOwn) {
        super(CalllogJNI.CallLogEntry_SWIGUpcast(cPtr), cMemoryOwn);
        swigCPtr = cPtr;
    }

    public CallLogEntry() {
        this(CalllogJNI.new_CallLogEntry__SWIG_0(), true);
    }

    public CallLogEntry(long identity) {
        this(CalllogJNI.new_CallLogEntry__SWIG_1(identity), true);
    }

    public static long getCPtr(CallLogEntry obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * Reads exactly the one String that writeObject wrote, then builds a fresh native entry,
     * re-points the base class at it as owner and loads the String into it with restore().
     */
    private void readObject(java.io.ObjectInputStream stream) throws java.io.IOException, ClassNotFoundException {
        String state = (String) stream.readObject();
        this.swigCPtr = CalllogJNI.new_CallLogEntry__SWIG_0(); // have to create a new cPtr here, otherwise the pointer will be null
        super.reset(CalllogJNI.CallLogEntry_SWIGUpcast(this.swigCPtr), true); // for the inheritance
        this.restore(state);
    }

    private void writeObject(java.io.ObjectOutputStream stream) throws java.io.IOException {
        String myData = this.store();
        stream.writeObject(myData);
    }

    /**
     * Frees the native entry only if owned, clearing the inherited swigCMemOwn flag first, then
     * always calls CommonEntry.delete(). Repeat calls find swigCPtr at 0 and skip the native free.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                CalllogJNI.delete_CallLogEntry(swigCPtr);
            }
            swigCPtr = 0;
        }
        super.delete();
    }

    /**
     * Overloads rather than overrides Object.equals, so collections and equals(Object) callers
     * still get identity comparison. Only a direct call with a CallLogEntry argument reaches the
     * native comparison, and a null partner is sent as pointer 0.
     */
    public boolean equals(CallLogEntry partner) {
        return CalllogJNI.CallLogEntry_equals(swigCPtr, this, CallLogEntry.getCPtr(partner), partner);
    }

    protected void finalize() {
        delete();
    }

    public AuthenticityLevel getAuthenticityLevel() {
        return AuthenticityLevel.swigToEnum(CalllogJNI.CallLogEntry_getAuthenticityLevel(swigCPtr, this));
    }

    public SecureContactEntry getContactEntry() {
        // Built with ownership false, so this wrapper is not the owner of the native contact
        // object it points at; the same holds for getSecureNumber.
        return new SecureContactEntry(CalllogJNI.CallLogEntry_getContactEntry(swigCPtr, this), false);
    }

    public long getDuration() {
        return CalllogJNI.CallLogEntry_getDuration(swigCPtr, this);
    }

    public EncryptionState getEncryptionState() {
        return EncryptionState.swigToEnum(CalllogJNI.CallLogEntry_getEncryptionState(swigCPtr, this));
    }

    public EndReason getEndReason() {
        return EndReason.swigToEnum(CalllogJNI.CallLogEntry_getEndReason(swigCPtr, this));
    }

    public String getIdentity() {
        return CalllogJNI.CallLogEntry_getIdentity(swigCPtr, this);
    }

    public String getMsisdn() {
        return CalllogJNI.CallLogEntry_getMsisdn(swigCPtr, this);
    }

    public SecureNumberEntry getSecureNumber() {
        return new SecureNumberEntry(CalllogJNI.CallLogEntry_getSecureNumber(swigCPtr, this), false);
    }

    public long getStartTime() {
        return CalllogJNI.CallLogEntry_getStartTime(swigCPtr, this);
    }

    public State getState() {
        return State.swigToEnum(CalllogJNI.CallLogEntry_getState(swigCPtr, this));
    }

    public boolean isOutgoing() {
        return CalllogJNI.CallLogEntry_isOutgoing(swigCPtr, this);
    }

    public boolean isRead() {
        return CalllogJNI.CallLogEntry_isRead(swigCPtr, this);
    }

    public void restore(String identity) {
        CalllogJNI.CallLogEntry_restore(swigCPtr, this, identity);
    }

    /**
     * Enum setters pass swigValue(), so a null argument throws NullPointerException before any
     * native call.
     */
    public void setAuthenticityLevel(AuthenticityLevel level) {
        CalllogJNI.CallLogEntry_setAuthenticityLevel(swigCPtr, this, level.swigValue());
    }

    /**
     * Takes any CommonEntry and passes its base pointer; a null entry is sent as pointer 0.
     */
    public void setContactEntry(CommonEntry entry) {
        CalllogJNI.CallLogEntry_setContactEntry(swigCPtr, this, CommonEntry.getCPtr(entry), entry);
    }

    public void setDuration(long duration) {
        CalllogJNI.CallLogEntry_setDuration(swigCPtr, this, duration);
    }

    public void setEncryptionState(EncryptionState state) {
        CalllogJNI.CallLogEntry_setEncryptionState(swigCPtr, this, state.swigValue());
    }

    public void setEndReason(EndReason reason) {
        CalllogJNI.CallLogEntry_setEndReason(swigCPtr, this, reason.swigValue());
    }

    public void setIdentity(String identity) {
        CalllogJNI.CallLogEntry_setIdentity(swigCPtr, this, identity);
    }

    public void setMsisdn(String msisdn) {
        CalllogJNI.CallLogEntry_setMsisdn(swigCPtr, this, msisdn);
    }

    public void setOutgoing(boolean outgoing) {
        CalllogJNI.CallLogEntry_setOutgoing(swigCPtr, this, outgoing);
    }

    public void setRead(boolean read) {
        CalllogJNI.CallLogEntry_setRead(swigCPtr, this, read);
    }

    public void setSecureNumber(CommonEntry entry) {
        CalllogJNI.CallLogEntry_setSecureNumber(swigCPtr, this, CommonEntry.getCPtr(entry), entry);
    }

    public void setStartTime(long time) {
        CalllogJNI.CallLogEntry_setStartTime(swigCPtr, this, time);
    }

    public void setState(State state) {
        CalllogJNI.CallLogEntry_setState(swigCPtr, this, state.swigValue());
    }

    /**
     * Produces the String form that writeObject saves and that readObject hands back to restore().
     */
    public String store() {
        return CalllogJNI.CallLogEntry_store(swigCPtr, this);
    }

}
