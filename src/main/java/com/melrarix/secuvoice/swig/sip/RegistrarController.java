/*
 * Exposes native registrar state through four boolean queries and lets callers hand push details
 * to it. Every call forwards the held pointer to SipJNI, and delete frees the native controller
 * only when this wrapper owns it.
 */
package com.melrarix.secuvoice.swig.sip;

public class RegistrarController {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public RegistrarController(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RegistrarController obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SipJNI.delete_RegistrarController(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public boolean isDeactivated() {
    return SipJNI.RegistrarController_isDeactivated(swigCPtr, this);
  }

  public boolean isClientOutdated() {
    return SipJNI.RegistrarController_isClientOutdated(swigCPtr, this);
  }

  public boolean isRegistered() {
    return SipJNI.RegistrarController_isRegistered(swigCPtr, this);
  }

  public boolean isRegistrationPaused() {
    return SipJNI.RegistrarController_isRegistrationPaused(swigCPtr, this);
  }

  public void setPushInfo(PushService pushService, String pushId) {
    // The enum crosses as its swigValue, so a null pushService throws NullPointerException before
    // native code runs.
    SipJNI.RegistrarController_setPushInfo(swigCPtr, this, pushService.swigValue(), pushId);
  }

}
