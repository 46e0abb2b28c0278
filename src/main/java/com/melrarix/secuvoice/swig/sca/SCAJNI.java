/*
 * Declares the native entry points behind SCAController and BaseSCARegistrationListener, together
 * with static Java methods that turn int codes back into enums and then invoke a listener's
 * callbacks. Wrapper methods pass their raw pointer as the first long and their own object next,
 * while enums travel as ints built from swigValue. Construction, deletion and ownership changes of
 * a listener also go through these declarations.
 */
package com.melrarix.secuvoice.swig.sca;

public class SCAJNI {
  static {
    swig_module_init();
  }

  /**
   * Frees the native controller; SCAController.delete calls it only when that wrapper owns the
   * pointer.
   */
  public final static native void delete_SCAController(long jarg1);

  public final static native void SCAController_cancelRegistration(long jarg1, SCAController jarg1_);

  public final static native void SCAController_enterOtp(long jarg1, SCAController jarg1_, String jarg2);

  public final static native String SCAController_getMsisdn(long jarg1, SCAController jarg1_);

  public final static native String SCAController_getScaServerHostName(long jarg1, SCAController jarg1_);

  public final static native String SCAController_getSipServerCertificateAuthority(long jarg1, SCAController jarg1_);

  public final static native String SCAController_getSipServerDomain(long jarg1, SCAController jarg1_);

  public final static native String SCAController_getSipServerHostName(long jarg1, SCAController jarg1_);

  public final static native String SCAController_getSipUsername(long jarg1, SCAController jarg1_);

  /**
   * Returns the raw state code, which SCAController.getState converts with
   * RegistrationState.swigToEnum.
   */
  public final static native int SCAController_getState(long jarg1, SCAController jarg1_);

  public final static native String SCAController_getTimeofLastSuccessfulRegistration(long jarg1, SCAController jarg1_);

  public final static native boolean SCAController_isRegistered(long jarg1, SCAController jarg1_);

  public final static native void SCAController_refreshShortLivedTlsCerts(long jarg1, SCAController jarg1_);

  public final static native void SCAController_startRegistration__SWIG_0(long jarg1, SCAController jarg1_, String jarg2);

  public final static native void SCAController_startRegistration__SWIG_1(long jarg1, SCAController jarg1_, String jarg2, String jarg3);

  /**
   * jarg2 to jarg4 carry the msisdn, pin and otp in that order, matching the three-argument
   * startRegistration.
   */
  public final static native void SCAController_startRegistration__SWIG_2(long jarg1, SCAController jarg1_, String jarg2, String jarg3, String jarg4);

  public final static native void SCAController_unlockWithAutoPin(long jarg1, SCAController jarg1_);

  /**
   * Returns the address of a new native listener, which the no-argument listener constructor
   * stores as swigCPtr.
   */
  public final static native long new_BaseSCARegistrationListener();

  public final static native void delete_BaseSCARegistrationListener(long jarg1);

  public final static native void BaseSCARegistrationListener_onScaOtpRequested(long jarg1, BaseSCARegistrationListener jarg1_);

  public final static native void BaseSCARegistrationListener_onScaRegistrationCanceled(long jarg1, BaseSCARegistrationListener jarg1_);

  public final static native void BaseSCARegistrationListener_onScaRegistrationComplete(long jarg1, BaseSCARegistrationListener jarg1_);

  /**
   * jarg2 carries RegistrationError.swigValue() of the error passed to the Java method.
   */
  public final static native void BaseSCARegistrationListener_onScaRegistrationError(long jarg1, BaseSCARegistrationListener jarg1_, int jarg2);

  public final static native void BaseSCARegistrationListener_onScaRegistrationRevoked(long jarg1, BaseSCARegistrationListener jarg1_);

  /**
   * jarg2 carries RegistrationState.swigValue() of the state passed to the Java method.
   */
  public final static native void BaseSCARegistrationListener_onScaRegistrationStateChanged(long jarg1, BaseSCARegistrationListener jarg1_, int jarg2);

  /**
   * Binds a Java listener to the native object at cptr; the listener constructor passes its
   * current ownership flag and true for weak_global.
   */
  public final static native void BaseSCARegistrationListener_director_connect(BaseSCARegistrationListener obj, long cptr, boolean mem_owner, boolean weak_global);

  /**
   * take_or_release is false from swigReleaseOwnership and true from swigTakeOwnership, which set
   * swigCMemOwn to match before calling.
   */
  public final static native void BaseSCARegistrationListener_change_ownership(BaseSCARegistrationListener obj, long cptr, boolean take_or_release);

  private final static native void swig_module_init();

  /**
   * Calls the method on the given listener, and since the call is virtual, an override in a
   * subclass runs instead of the base method that forwards to native code.
   */
  public static void SwigDirector_BaseSCARegistrationListener_onScaOtpRequested(BaseSCARegistrationListener self) {
    self.onScaOtpRequested();
  }

  public static void SwigDirector_BaseSCARegistrationListener_onScaRegistrationCanceled(BaseSCARegistrationListener self) {
    self.onScaRegistrationCanceled();
  }

  public static void SwigDirector_BaseSCARegistrationListener_onScaRegistrationComplete(BaseSCARegistrationListener self) {
    self.onScaRegistrationComplete();
  }

  /**
   * The int is converted with RegistrationError.swigToEnum first, so an unknown code throws
   * IllegalArgumentException before the listener is reached.
   */
  public static void SwigDirector_BaseSCARegistrationListener_onScaRegistrationError(BaseSCARegistrationListener self, int re_type) {
    self.onScaRegistrationError(RegistrationError.swigToEnum(re_type));
  }

  public static void SwigDirector_BaseSCARegistrationListener_onScaRegistrationRevoked(BaseSCARegistrationListener self) {
    self.onScaRegistrationRevoked();
  }

  /**
   * The state code is converted with RegistrationState.swigToEnum, so a value outside 0 to 7
   * throws before the listener runs.
   */
  public static void SwigDirector_BaseSCARegistrationListener_onScaRegistrationStateChanged(BaseSCARegistrationListener self, int rs_type) {
    self.onScaRegistrationStateChanged(RegistrationState.swigToEnum(rs_type));
  }

}
