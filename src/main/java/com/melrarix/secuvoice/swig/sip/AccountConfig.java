/*
 * Holds a native account configuration and exposes its fields as getter and setter pairs, each
 * forwarding the held pointer to SipJNI. Strings, ints and booleans cross unchanged. PushService
 * crosses as its int swigValue and comes back through swigToEnum. The password crosses as a
 * SecretString pointer plus the object, and validity periods cross as opaque pointer handles. The
 * no-argument constructor allocates a native object that this wrapper owns and frees on delete or
 * finalization.
 */
package com.melrarix.secuvoice.swig.sip;

import com.melrarix.secuvoice.swig.common.SecretString;

public class AccountConfig {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public AccountConfig(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(AccountConfig obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SipJNI.delete_AccountConfig(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public void setDomain(String value) {
    SipJNI.AccountConfig_setDomain(swigCPtr, this, value);
  }

  public String getDomain() {
    return SipJNI.AccountConfig_getDomain(swigCPtr, this);
  }

  public void setPort(int value) {
    SipJNI.AccountConfig_setPort(swigCPtr, this, value);
  }

  public int getPort() {
    return SipJNI.AccountConfig_getPort(swigCPtr, this);
  }

  public void setServer(String value) {
    SipJNI.AccountConfig_setServer(swigCPtr, this, value);
  }

  public String getServer() {
    return SipJNI.AccountConfig_getServer(swigCPtr, this);
  }

  public void setAuthUser(String value) {
    SipJNI.AccountConfig_setAuthUser(swigCPtr, this, value);
  }

  public String getAuthUsername() {
    return SipJNI.AccountConfig_getAuthUsername(swigCPtr, this);
  }

  public void setAuthPassword(SecretString value) {
    // SecretString.getCPtr gives 0 for a null value, so null reaches native code as pointer 0
    // rather than failing here.
    SipJNI.AccountConfig_setAuthPassword(swigCPtr, this, SecretString.getCPtr(value), value);
  }

  public SecretString getAuthPassword() {
    // Each call wraps the returned pointer in a new SecretString, passing true as its second
    // argument, so repeated calls give separate wrapper objects.
    return new SecretString(SipJNI.AccountConfig_getAuthPassword(swigCPtr, this), true);
  }

  public void setMsisdn(String value) {
    SipJNI.AccountConfig_setMsisdn(swigCPtr, this, value);
  }

  public String getMsisdn() {
    return SipJNI.AccountConfig_getMsisdn(swigCPtr, this);
  }

  public void setUser(String value) {
    SipJNI.AccountConfig_setUser(swigCPtr, this, value);
  }

  public String getUsername() {
    return SipJNI.AccountConfig_getUsername(swigCPtr, this);
  }

  public void setUseSips(boolean value) {
    SipJNI.AccountConfig_setUseSips(swigCPtr, this, value);
  }

  public boolean getUseSips() {
    return SipJNI.AccountConfig_getUseSips(swigCPtr, this);
  }

  public void setUseSrtp(boolean value) {
    SipJNI.AccountConfig_setUseSrtp(swigCPtr, this, value);
  }

  public boolean getUseSrtp() {
    return SipJNI.AccountConfig_getUseSrtp(swigCPtr, this);
  }

  public void setRegTimeout(int value) {
    SipJNI.AccountConfig_setRegTimeout(swigCPtr, this, value);
  }

  public int getRegTimeout() {
    return SipJNI.AccountConfig_getRegTimeout(swigCPtr, this);
  }

  public void setRegDelayBeforeRefresh(int value) {
    SipJNI.AccountConfig_setRegDelayBeforeRefresh(swigCPtr, this, value);
  }

  public int getRegDelayBeforeRefresh() {
    return SipJNI.AccountConfig_getRegDelayBeforeRefresh(swigCPtr, this);
  }

  public void setPushService(PushService value) {
    // A null value throws NullPointerException on swigValue before any native call.
    SipJNI.AccountConfig_setPushService(swigCPtr, this, value.swigValue());
  }

  public PushService getPushService() {
    // Maps the native int back through swigToEnum, which throws IllegalArgumentException for a
    // value no constant carries.
    return PushService
        .swigToEnum(SipJNI.AccountConfig_getPushService(swigCPtr, this));
  }

  public void setPushId(String value) {
    SipJNI.AccountConfig_setPushId(swigCPtr, this, value);
  }

  public String getPushId() {
    return SipJNI.AccountConfig_getPushId(swigCPtr, this);
  }

  public void setSubscriberStatus(String value) {
    SipJNI.AccountConfig_setSubscriberStatus(swigCPtr, this, value);
  }

  public String getSubscriberStatus() {
    return SipJNI.AccountConfig_getSubscriberStatus(swigCPtr, this);
  }

  public void setValidityPeriod(SWIGTYPE_p_melrarix__common__ValidityPeriod value) {
    // Only the raw pointer is passed, so a null handle or a default-constructed one sends 0.
    SipJNI.AccountConfig_setValidityPeriod(swigCPtr, this, SWIGTYPE_p_melrarix__common__ValidityPeriod.getCPtr(value));
  }

  public SWIGTYPE_p_boost__optionalT_melrarix__common__ValidityPeriod_t getValidityPeriod() {
    // The handle class does not keep the true flag, and a new handle is made on each call.
    return new SWIGTYPE_p_boost__optionalT_melrarix__common__ValidityPeriod_t(SipJNI.AccountConfig_getValidityPeriod(swigCPtr, this), true);
  }

  public boolean hasValidityPeriod() {
    return SipJNI.AccountConfig_hasValidityPeriod(swigCPtr, this);
  }

  public void resetValidityPeriod() {
    SipJNI.AccountConfig_resetValidityPeriod(swigCPtr, this);
  }

  public AccountConfig() {
    // Allocates the native object and takes ownership of it, so delete or finalize frees it.
    this(SipJNI.new_AccountConfig(), true);
  }

}
