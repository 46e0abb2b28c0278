/*
 * Java handle on a native registration controller at swigCPtr; each method forwards to its native
 * counterpart, passing the pointer together with this instance. The startRegistration overloads
 * begin registration with an msisdn and optionally a pin and an otp, while the getters return
 * strings produced by the native side. getState turns the native int code into a
 * RegistrationState. The only constructor wraps an existing pointer, and swigCMemOwn decides
 * whether delete frees it.
 */
package com.melrarix.secuvoice.swig.sca;

public class SCAController {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  public SCAController(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for a null controller, so null can be passed where a native pointer is expected.
   */
  public static long getCPtr(SCAController obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void cancelRegistration() {
    SCAJNI.SCAController_cancelRegistration(swigCPtr, this);
  }

  /**
   * Frees the native controller only when this instance owns it and zeroes the pointer in either
   * case; repeat calls do nothing, and later calls pass a zero pointer to native code.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SCAJNI.delete_SCAController(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void enterOtp(String otp) {
    SCAJNI.SCAController_enterOtp(swigCPtr, this, otp);
  }

  /**
   * Lets garbage collection free an owned native controller that was never deleted explicitly.
   */
  protected void finalize() {
    delete();
  }

  public String getMsisdn() {
    return SCAJNI.SCAController_getMsisdn(swigCPtr, this);
  }

  public String getScaServerHostName() {
    return SCAJNI.SCAController_getScaServerHostName(swigCPtr, this);
  }

  public String getSipServerCertificateAuthority() {
    return SCAJNI.SCAController_getSipServerCertificateAuthority(swigCPtr, this);
  }

  public String getSipServerDomain() {
    return SCAJNI.SCAController_getSipServerDomain(swigCPtr, this);
  }

  public String getSipServerHostName() {
    return SCAJNI.SCAController_getSipServerHostName(swigCPtr, this);
  }

  public String getSipUsername() {
    return SCAJNI.SCAController_getSipUsername(swigCPtr, this);
  }

  /**
   * Throws IllegalArgumentException if the native code is not one of the RegistrationState values
   * 0 to 7.
   */
  public RegistrationState getState() {
    return RegistrationState.swigToEnum(SCAJNI.SCAController_getState(swigCPtr, this));
  }

  public String getTimeofLastSuccessfulRegistration() {
    return SCAJNI.SCAController_getTimeofLastSuccessfulRegistration(swigCPtr, this);
  }

  public boolean isRegistered() {
    return SCAJNI.SCAController_isRegistered(swigCPtr, this);
  }

  public void refreshShortLivedTlsCerts() {
    SCAJNI.SCAController_refreshShortLivedTlsCerts(swigCPtr, this);
  }

  /**
   * The three overloads go to separate native entry points, selected by argument count through the
   * __SWIG_0 to __SWIG_2 suffixes.
   */
  public void startRegistration(String msisdn) {
    SCAJNI.SCAController_startRegistration__SWIG_0(swigCPtr, this, msisdn);
  }

  public void startRegistration(String msisdn, String pin) {
    SCAJNI.SCAController_startRegistration__SWIG_1(swigCPtr, this, msisdn, pin);
  }

  public void startRegistration(String msisdn, String pin, String otp) {
    SCAJNI.SCAController_startRegistration__SWIG_2(swigCPtr, this, msisdn, pin, otp);
  }

  public void unlockWithAutoPin() {
    SCAJNI.SCAController_unlockWithAutoPin(swigCPtr, this);
  }

}
