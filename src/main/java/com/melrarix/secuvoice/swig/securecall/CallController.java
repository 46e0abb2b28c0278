/*
 * Wraps one native call controller behind a raw pointer, and each method forwards that pointer and
 * the wrapper itself to a SecurecallJNI native function. Actions such as accept, end, mute,
 * makeCall and sendDtmf pass straight through. Int codes come back as EndReason, State or the
 * common enums through swigToEnum, and entry pointers become non-owning wrappers. The native
 * release happens only while swigCMemOwn is true.
 */
package com.melrarix.secuvoice.swig.securecall;

import com.melrarix.secuvoice.swig.common.AuthenticityLevel;
import com.melrarix.secuvoice.swig.common.EncryptionState;
import com.melrarix.secuvoice.swig.securecontacts.SecureContactEntry;
import com.melrarix.secuvoice.swig.securecontacts.SecureNumberEntry;

public class CallController {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  /**
   * cMemoryOwn decides whether delete() will pass cPtr to delete_CallController, so if two
   * wrappers with ownership true share one pointer, both would hand it to that call.
   */
  public CallController(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(CallController obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Ownership is cleared before the native call and the pointer is zeroed afterwards, so a second
   * delete or the finalizer does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SecurecallJNI.delete_CallController(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public void accept() {
    SecurecallJNI.CallController_accept(swigCPtr, this);
  }

  public void answerBusy() {
    SecurecallJNI.CallController_answerBusy(swigCPtr, this);
  }

  public void end() {
    SecurecallJNI.CallController_end(swigCPtr, this);
  }

  /**
   * swigToEnum throws IllegalArgumentException for any native code outside 0 to 26, which is the
   * range the EndReason constants hold.
   */
  public EndReason getEndReason() {
    return EndReason.swigToEnum(SecurecallJNI.CallController_getEndReason(swigCPtr, this));
  }

  public State getState() {
    return State.swigToEnum(SecurecallJNI.CallController_getState(swigCPtr, this));
  }

  public String getPhoneNumber() {
    return SecurecallJNI.CallController_getPhoneNumber(swigCPtr, this);
  }

  public String getEmail() {
    return SecurecallJNI.CallController_getEmail(swigCPtr, this);
  }

  public String getDisplayName() {
    return SecurecallJNI.CallController_getDisplayName(swigCPtr, this);
  }

  public boolean isBreakoutCall() {
    return SecurecallJNI.CallController_isBreakoutCall(swigCPtr, this);
  }

  public boolean isMuted() {
    return SecurecallJNI.CallController_isMuted(swigCPtr, this);
  }

  public EncryptionState getEncryptionState() {
    return EncryptionState.swigToEnum(SecurecallJNI.CallController_getEncryptionState(swigCPtr, this));
  }

  /**
   * The value comes back as a raw int, with no enum conversion and no range check here.
   */
  public int getSecurityLevel() {
    return SecurecallJNI.CallController_getSecurityLevel(swigCPtr, this);
  }

  public AuthenticityLevel getAuthenticityLevel() {
    return AuthenticityLevel.swigToEnum(SecurecallJNI.CallController_getAuthenticityLevel(swigCPtr, this));
  }

  public String getCertificateData() {
    return SecurecallJNI.CallController_getCertificateData(swigCPtr, this);
  }

  public boolean isOutgoing() {
    return SecurecallJNI.CallController_isOutgoing(swigCPtr, this);
  }

  public void makeCall(String phoneNumber) {
    SecurecallJNI.CallController_makeCall(swigCPtr, this, phoneNumber);
  }

  public void mute() {
    SecurecallJNI.CallController_mute(swigCPtr, this);
  }

  public void unmute() {
    SecurecallJNI.CallController_unmute(swigCPtr, this);
  }

  public void sendDtmf(String key) {
    SecurecallJNI.CallController_sendDtmf(swigCPtr, this, key);
  }

  public void setBusy(boolean busy) {
    SecurecallJNI.CallController_setBusy(swigCPtr, this, busy);
  }

  public String getBreakoutInfo(String number) {
    return SecurecallJNI.CallController_getBreakoutInfo(swigCPtr, this, number);
  }

  /**
   * A zero pointer means there is no entry and yields null; otherwise the wrapper is created with
   * ownership false, so it is not marked as owning the native entry.
   */
  public SecureContactEntry getSecureContact() {
    long cPtr = SecurecallJNI.CallController_getSecureContact(swigCPtr, this);
    return (cPtr == 0) ? null : new SecureContactEntry(cPtr, false);
  }

  public SecureNumberEntry getSecureNumber() {
    long cPtr = SecurecallJNI.CallController_getSecureNumber(swigCPtr, this);
    return (cPtr == 0) ? null : new SecureNumberEntry(cPtr, false);
  }

}
