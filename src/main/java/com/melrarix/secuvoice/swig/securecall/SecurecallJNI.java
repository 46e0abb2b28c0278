/*
 * Declares the native entry points for the secure-call wrappers, which call them with their stored
 * pointer. Results come back as raw ints, strings, booleans or pointers, and the wrappers convert
 * them. A static hook forwards onCallControllerChanged into Java. The static initializer runs
 * swig_module_init once, when this class is first initialized.
 */
package com.melrarix.secuvoice.swig.securecall;

public class SecurecallJNI {
  public final static native long new_BaseCallListener();
  public final static native void delete_BaseCallListener(long cPtr);
  public final static native void BaseCallListener_onCallControllerChanged(long cPtr, BaseCallListener self);
  /**
   * BaseCallListener passes its current ownership flag as mem_own and passes true for weak_global.
   */
  public final static native void BaseCallListener_director_connect(BaseCallListener obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * take_or_release is true when the Java wrapper takes ownership and false when it gives
   * ownership up, matching swigTakeOwnership and swigReleaseOwnership.
   */
  public final static native void BaseCallListener_change_ownership(BaseCallListener obj, long cptr, boolean take_or_release);
  public final static native void delete_CallController(long cPtr);
  public final static native void CallController_accept(long cPtr, CallController self);
  public final static native void CallController_answerBusy(long cPtr, CallController self);
  public final static native void CallController_end(long cPtr, CallController self);
  /**
   * The int results are decoded by the swigToEnum of EndReason, State, EncryptionState or
   * AuthenticityLevel, except the result of getSecurityLevel, which stays an int.
   */
  public final static native int CallController_getEndReason(long cPtr, CallController self);
  public final static native int CallController_getState(long cPtr, CallController self);
  public final static native String CallController_getPhoneNumber(long cPtr, CallController self);
  public final static native String CallController_getEmail(long cPtr, CallController self);
  public final static native String CallController_getDisplayName(long cPtr, CallController self);
  public final static native boolean CallController_isBreakoutCall(long cPtr, CallController self);
  public final static native boolean CallController_isMuted(long cPtr, CallController self);
  public final static native int CallController_getEncryptionState(long cPtr, CallController self);
  public final static native int CallController_getSecurityLevel(long cPtr, CallController self);
  public final static native int CallController_getAuthenticityLevel(long cPtr, CallController self);
  public final static native String CallController_getCertificateData(long cPtr, CallController self);
  public final static native boolean CallController_isOutgoing(long cPtr, CallController self);
  public final static native void CallController_makeCall(long cPtr, CallController self, String phoneNumber);
  public final static native void CallController_mute(long cPtr, CallController self);
  public final static native void CallController_unmute(long cPtr, CallController self);
  public final static native void CallController_sendDtmf(long cPtr, CallController self, String key);
  public final static native void CallController_setBusy(long cPtr, CallController self, boolean busy);
  public final static native String CallController_getBreakoutInfo(long cPtr, CallController self, String number);
  /**
   * A zero from these two means there is no entry, and CallController turns it into null instead
   * of wrapping it.
   */
  public final static native long CallController_getSecureContact(long cPtr, CallController self);
  public final static native long CallController_getSecureNumber(long cPtr, CallController self);

  /**
   * Calls onCallControllerChanged through normal virtual dispatch, so a subclass override runs in
   * place of the base forwarder.
   */
  public static void SwigDirector_BaseCallListener_onCallControllerChanged(BaseCallListener self) {
    self.onCallControllerChanged();
  }

  private final static native void swig_module_init();
  static {
    swig_module_init();
  }
}
