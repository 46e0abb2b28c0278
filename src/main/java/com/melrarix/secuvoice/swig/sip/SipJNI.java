/*
 * Declares the native entry points behind the SIP proxy classes: account, transport and general
 * SIP settings, the registrar controller and the registration listener. Accessors take the native
 * object's address as a long together with the Java proxy, and proxies such as
 * TransportConfiguration call them with their stored pointer, passing enums as int codes. new_
 * entries return a fresh native address that a proxy can own, and delete_ entries free it.
 * Registration events run the other way, from native code into the static SwigDirector_ methods
 * and on to a listener object.
 */
package com.melrarix.secuvoice.swig.sip;

import com.melrarix.secuvoice.swig.common.SecretString;

public class SipJNI {
  /**
   * Four entries act on ValidityPeriod: a presence test, a reset, and a get/set pair that carry
   * the value as a long.
   */
  public final static native long AccountConfig_getValidityPeriod(long jarg1, AccountConfig jarg1_);
  public final static native boolean AccountConfig_hasValidityPeriod(long jarg1, AccountConfig jarg1_);
  public final static native void AccountConfig_resetValidityPeriod(long jarg1, AccountConfig jarg1_);
  public final static native void AccountConfig_setValidityPeriod(long jarg1, AccountConfig jarg1_, long jarg2);
  /**
   * The getter and setter names differ here: getUsername pairs with setUser, and getAuthUsername
   * with setAuthUser.
   */
  public final static native String AccountConfig_getUsername(long jarg1, AccountConfig jarg1_);
  public final static native void AccountConfig_setUser(long jarg1, AccountConfig jarg1_, String jarg2);
  public final static native String AccountConfig_getAuthUsername(long jarg1, AccountConfig jarg1_);
  public final static native void AccountConfig_setAuthUser(long jarg1, AccountConfig jarg1_, String jarg2);
  /**
   * Returns a native address rather than a String; setAuthPassword takes a SecretString as both
   * its address and the object.
   */
  public final static native long AccountConfig_getAuthPassword(long jarg1, AccountConfig jarg1_);
  public final static native void AccountConfig_setAuthPassword(long jarg1, AccountConfig jarg1_, long jarg2, SecretString jarg3);
  public final static native String AccountConfig_getDomain(long jarg1, AccountConfig jarg1_);
  public final static native void AccountConfig_setDomain(long jarg1, AccountConfig jarg1_, String jarg2);
  public final static native String AccountConfig_getServer(long jarg1, AccountConfig jarg1_);
  public final static native void AccountConfig_setServer(long jarg1, AccountConfig jarg1_, String jarg2);
  public final static native int AccountConfig_getPort(long jarg1, AccountConfig jarg1_);
  public final static native void AccountConfig_setPort(long jarg1, AccountConfig jarg1_, int jarg2);
  public final static native boolean AccountConfig_getUseSrtp(long jarg1, AccountConfig jarg1_);
  public final static native void AccountConfig_setUseSrtp(long jarg1, AccountConfig jarg1_, boolean jarg2);
  public final static native boolean AccountConfig_getUseSips(long jarg1, AccountConfig jarg1_);
  public final static native void AccountConfig_setUseSips(long jarg1, AccountConfig jarg1_, boolean jarg2);
  public final static native String AccountConfig_getMsisdn(long jarg1, AccountConfig jarg1_);
  public final static native void AccountConfig_setMsisdn(long jarg1, AccountConfig jarg1_, String jarg2);
  public final static native int AccountConfig_getPushService(long jarg1, AccountConfig jarg1_);
  public final static native void AccountConfig_setPushService(long jarg1, AccountConfig jarg1_, int jarg2);
  public final static native String AccountConfig_getPushId(long jarg1, AccountConfig jarg1_);
  public final static native void AccountConfig_setPushId(long jarg1, AccountConfig jarg1_, String jarg2);
  public final static native String AccountConfig_getSubscriberStatus(long jarg1, AccountConfig jarg1_);
  public final static native void AccountConfig_setSubscriberStatus(long jarg1, AccountConfig jarg1_, String jarg2);
  /**
   * AccountConfig and SipConfig both have RegTimeout and RegDelayBeforeRefresh entries, but they
   * take different object addresses, so callers must choose which object they set.
   */
  public final static native int AccountConfig_getRegTimeout(long jarg1, AccountConfig jarg1_);
  public final static native void AccountConfig_setRegTimeout(long jarg1, AccountConfig jarg1_, int jarg2);
  public final static native int AccountConfig_getRegDelayBeforeRefresh(long jarg1, AccountConfig jarg1_);
  public final static native void AccountConfig_setRegDelayBeforeRefresh(long jarg1, AccountConfig jarg1_, int jarg2);
  /**
   * Returns the address of a new native AccountConfig; the proxy that receives it should own it,
   * so that the delete entry runs exactly once.
   */
  public final static native long new_AccountConfig();
  public final static native void delete_AccountConfig(long jarg1);
  /**
   * Creates the native side of a registration listener, which director_connect then ties to the
   * Java object so that events reach the SwigDirector_ methods below.
   */
  public final static native long new_BaseRegistrationListener();
  /**
   * Moves ownership of the native listener: true makes Java the owner, false hands it back to
   * native code.
   */
  public final static native void BaseRegistrationListener_change_ownership(BaseRegistrationListener obj, long cptr, boolean take_or_release);
  /**
   * mem_own records which side frees the native listener; weak_global selects a weak global
   * reference, so the native side alone does not keep the Java listener reachable.
   */
  public final static native void BaseRegistrationListener_director_connect(BaseRegistrationListener obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * These entries run the native implementation of each event directly rather than going back
   * through the director.
   */
  public final static native void BaseRegistrationListener_onRegistered(long jarg1, BaseRegistrationListener jarg1_);
  public final static native void BaseRegistrationListener_onRegistering(long jarg1, BaseRegistrationListener jarg1_);
  public final static native void BaseRegistrationListener_onUnregistered(long jarg1, BaseRegistrationListener jarg1_);
  public final static native void BaseRegistrationListener_onAccountDeactivated(long jarg1, BaseRegistrationListener jarg1_);
  public final static native void BaseRegistrationListener_onClientOutdated(long jarg1, BaseRegistrationListener jarg1_);
  public final static native void BaseRegistrationListener_onRegistrationDeclined(long jarg1, BaseRegistrationListener jarg1_);
  public final static native void BaseRegistrationListener_onError(long jarg1, BaseRegistrationListener jarg1_);
  /**
   * A RegistrarController is never created through this class, because it has only a delete entry,
   * so its address comes from native calls.
   */
  public final static native boolean RegistrarController_isClientOutdated(long jarg1, RegistrarController jarg1_);
  public final static native boolean RegistrarController_isDeactivated(long jarg1, RegistrarController jarg1_);
  public final static native boolean RegistrarController_isRegistered(long jarg1, RegistrarController jarg1_);
  public final static native boolean RegistrarController_isRegistrationPaused(long jarg1, RegistrarController jarg1_);
  /**
   * Takes the push service as an int code and the push id as a String, the same types
   * AccountConfig uses for those values.
   */
  public final static native void RegistrarController_setPushInfo(long jarg1, RegistrarController jarg1_, int jarg2, String jarg3);
  public final static native void delete_RegistrarController(long jarg1);
  /**
   * The level crosses as an int: TransportConfiguration sends level.swigValue() and maps the
   * result back with AuthenticationLevel.swigToEnum, so both sides must agree on the numeric
   * codes.
   */
  public final static native int TransportConfiguration_getAuthenticationLevel(long jarg1, TransportConfiguration jarg1_);
  public final static native void TransportConfiguration_setAuthenticationLevel(long jarg1, TransportConfiguration jarg1_, int jarg2);
  public final static native String TransportConfiguration_getBoundAddress(long jarg1, TransportConfiguration jarg1_);
  public final static native void TransportConfiguration_setBoundAddress(long jarg1, TransportConfiguration jarg1_, String jarg2);
  public final static native String TransportConfiguration_getCaCertificateFilesPath(long jarg1, TransportConfiguration jarg1_);
  public final static native void TransportConfiguration_setCaCertificateFilesPath(long jarg1, TransportConfiguration jarg1_, String jarg2);
  public final static native String TransportConfiguration_getCertificateFilePath(long jarg1, TransportConfiguration jarg1_);
  public final static native void TransportConfiguration_setCertificateFilePath(long jarg1, TransportConfiguration jarg1_, String jarg2);
  public final static native String TransportConfiguration_getPrivateKeyFilePath(long jarg1, TransportConfiguration jarg1_);
  public final static native void TransportConfiguration_setPrivateKeyFilePath(long jarg1, TransportConfiguration jarg1_, String jarg2);
  /**
   * The private key password is a plain String here, unlike AccountConfig's auth password.
   */
  public final static native String TransportConfiguration_getPrivateKeyPassword(long jarg1, TransportConfiguration jarg1_);
  public final static native void TransportConfiguration_setPrivateKeyPassword(long jarg1, TransportConfiguration jarg1_, String jarg2);
  public final static native String TransportConfiguration_getTlsVersion(long jarg1, TransportConfiguration jarg1_);
  public final static native void TransportConfiguration_setTlsVersion(long jarg1, TransportConfiguration jarg1_, String jarg2);
  public final static native boolean TransportConfiguration_requiresServerAuthentication(long jarg1, TransportConfiguration jarg1_);
  public final static native boolean TransportConfiguration_requiresClientAuthentication(long jarg1, TransportConfiguration jarg1_);
  public final static native long new_TransportConfiguration();
  /**
   * TransportConfiguration.delete() calls this only when the proxy owns the object, and clears the
   * ownership flag first and zeroes the pointer afterwards. A second delete(), or finalize() after
   * an explicit delete, therefore does nothing.
   */
  public final static native void delete_TransportConfiguration(long jarg1);
  public final static native int SipConfig_getProduct(long jarg1, SipConfig jarg1_);
  public final static native void SipConfig_setProduct(long jarg1, SipConfig jarg1_, int jarg2);
  public final static native String SipConfig_getCodecName(long jarg1, SipConfig jarg1_);
  public final static native void SipConfig_setAudioCodec(long jarg1, SipConfig jarg1_, String jarg2);
  public final static native int SipConfig_getClock(long jarg1, SipConfig jarg1_);
  public final static native void SipConfig_setClock(long jarg1, SipConfig jarg1_, int jarg2);
  /**
   * Volumes are floats; their getter entries are named getRxValue and getTxValue.
   */
  public final static native void SipConfig_setRxVolume(long jarg1, SipConfig jarg1_, float jarg2);
  public final static native float SipConfig_getRxValue(long jarg1, SipConfig jarg1_);
  public final static native void SipConfig_setTxVolume(long jarg1, SipConfig jarg1_, float jarg2);
  public final static native float SipConfig_getTxValue(long jarg1, SipConfig jarg1_);
  public final static native boolean SipConfig_isNoVad(long jarg1, SipConfig jarg1_);
  public final static native void SipConfig_setNoVad(long jarg1, SipConfig jarg1_, boolean jarg2);
  public final static native int SipConfig_getRegTimeout(long jarg1, SipConfig jarg1_);
  public final static native void SipConfig_setRegTimeout(long jarg1, SipConfig jarg1_, int jarg2);
  public final static native int SipConfig_getRegDelayBeforeRefresh(long jarg1, SipConfig jarg1_);
  public final static native void SipConfig_setRegDelayBeforeRefresh(long jarg1, SipConfig jarg1_, int jarg2);
  public final static native void SipConfig_setSsikapSupportedTags(long jarg1, SipConfig jarg1_, long jarg2);
  public final static native long SipConfig_getSsikapSupportedTags(long jarg1, SipConfig jarg1_);
  public final static native String SipConfig_getSsikapFallbackTag(long jarg1, SipConfig jarg1_);
  public final static native void SipConfig_setSsikapFallbackTag(long jarg1, SipConfig jarg1_, String jarg2);
  public final static native void SipConfig_setUserAgent(long jarg1, SipConfig jarg1_, String jarg2);
  public final static native String SipConfig_getUserAgent(long jarg1, SipConfig jarg1_);
  /**
   * The T1 timeout is set as an int but read back as a long, so passing a read value back to the
   * setter needs a narrowing cast.
   */
  public final static native void SipConfig_setTransactionT1Timeout(long jarg1, SipConfig jarg1_, int jarg2);
  public final static native long SipConfig_getTransactionT1Timeout(long jarg1, SipConfig jarg1_);
  public final static native long new_SipConfig();
  public final static native void delete_SipConfig(long jarg1);

  // Director callbacks invoked from native code, forwarded to the Java listener
  public static void SwigDirector_BaseRegistrationListener_onRegistered(BaseRegistrationListener self) {
    // Native code passes in the listener it was connected to; the call dispatches virtually, so a
    // subclass override runs.
    self.onRegistered();
  }
  public static void SwigDirector_BaseRegistrationListener_onRegistering(BaseRegistrationListener self) {
    self.onRegistering();
  }
  public static void SwigDirector_BaseRegistrationListener_onUnregistered(BaseRegistrationListener self) {
    self.onUnregistered();
  }
  public static void SwigDirector_BaseRegistrationListener_onAccountDeactivated(BaseRegistrationListener self) {
    self.onAccountDeactivated();
  }
  public static void SwigDirector_BaseRegistrationListener_onClientOutdated(BaseRegistrationListener self) {
    self.onClientOutdated();
  }
  public static void SwigDirector_BaseRegistrationListener_onRegistrationDeclined(BaseRegistrationListener self) {
    self.onRegistrationDeclined();
  }
  public static void SwigDirector_BaseRegistrationListener_onError(BaseRegistrationListener self) {
    // As with the other events, nothing is forwarded but the call itself: onError receives no
    // arguments.
    self.onError();
  }
  private final static native void swig_module_init();
  static {
    // Runs once, when SipJNI is first initialized. Because this method is native, the library must
    // already be loaded by then, or the call throws UnsatisfiedLinkError.
    swig_module_init();
  }
}
