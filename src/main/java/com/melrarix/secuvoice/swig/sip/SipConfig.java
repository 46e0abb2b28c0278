/*
 * Holds a native SIP configuration and exposes its fields as getter and setter pairs, each
 * forwarding the held pointer to SipJNI. Product crosses as its int swigValue and returns through
 * Product.swigToEnum. The supported tag list crosses as an opaque handle. The no-argument
 * constructor allocates a native object that this wrapper owns, and delete or the finalizer frees
 * it once.
 */
package com.melrarix.secuvoice.swig.sip;

import com.melrarix.secuvoice.swig.common.Product;

public class SipConfig {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public SipConfig(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SipConfig obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    // A zero pointer means the object was already deleted or never set, so repeated calls do
    // nothing.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SipJNI.delete_SipConfig(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public void setUserAgent(String value) {
    SipJNI.SipConfig_setUserAgent(swigCPtr, this, value);
  }

  public String getUserAgent() {
    return SipJNI.SipConfig_getUserAgent(swigCPtr, this);
  }

  public void setProduct(Product value) {
    // A null product throws NullPointerException on swigValue before reaching native code.
    SipJNI.SipConfig_setProduct(swigCPtr, this, value.swigValue());
  }

  public Product getProduct() {
    return Product.swigToEnum(SipJNI.SipConfig_getProduct(swigCPtr, this));
  }

  public void setTransactionT1Timeout(int value) {
    SipJNI.SipConfig_setTransactionT1Timeout(swigCPtr, this, value);
  }

  /**
   * Returns a long while setTransactionT1Timeout takes an int; any int that was set widens to long
   * without loss.
   */
  public long getTransactionT1Timeout() {
    return SipJNI.SipConfig_getTransactionT1Timeout(swigCPtr, this);
  }

  public void setRegTimeout(int value) {
    SipJNI.SipConfig_setRegTimeout(swigCPtr, this, value);
  }

  public int getRegTimeout() {
    return SipJNI.SipConfig_getRegTimeout(swigCPtr, this);
  }

  public void setRegDelayBeforeRefresh(int value) {
    SipJNI.SipConfig_setRegDelayBeforeRefresh(swigCPtr, this, value);
  }

  public int getRegDelayBeforeRefresh() {
    return SipJNI.SipConfig_getRegDelayBeforeRefresh(swigCPtr, this);
  }

  public void setAudioCodec(String value) {
    SipJNI.SipConfig_setAudioCodec(swigCPtr, this, value);
  }

  public String getCodecName() {
    return SipJNI.SipConfig_getCodecName(swigCPtr, this);
  }

  public void setClock(int value) {
    SipJNI.SipConfig_setClock(swigCPtr, this, value);
  }

  public int getClock() {
    return SipJNI.SipConfig_getClock(swigCPtr, this);
  }

  public void setTxVolume(float value) {
    SipJNI.SipConfig_setTxVolume(swigCPtr, this, value);
  }

  public float getTxValue() {
    return SipJNI.SipConfig_getTxValue(swigCPtr, this);
  }

  public void setRxVolume(float value) {
    SipJNI.SipConfig_setRxVolume(swigCPtr, this, value);
  }

  public float getRxValue() {
    return SipJNI.SipConfig_getRxValue(swigCPtr, this);
  }

  public void setNoVad(boolean value) {
    SipJNI.SipConfig_setNoVad(swigCPtr, this, value);
  }

  public boolean isNoVad() {
    return SipJNI.SipConfig_isNoVad(swigCPtr, this);
  }

  public void setSsikapSupportedTags(SWIGTYPE_p_std__listT_std__string_t value) {
    // getCPtr turns a null handle into 0, so null reaches native code as pointer 0.
    SipJNI.SipConfig_setSsikapSupportedTags(swigCPtr, this, SWIGTYPE_p_std__listT_std__string_t.getCPtr(value));
  }

  public SWIGTYPE_p_std__listT_std__string_t getSsikapSupportedTags() {
    // Each call builds a new handle around the returned pointer; the handle ignores the true flag
    // and has no delete.
    return new SWIGTYPE_p_std__listT_std__string_t(SipJNI.SipConfig_getSsikapSupportedTags(swigCPtr, this), true);
  }

  public void setSsikapFallbackTag(String value) {
    SipJNI.SipConfig_setSsikapFallbackTag(swigCPtr, this, value);
  }

  public String getSsikapFallbackTag() {
    return SipJNI.SipConfig_getSsikapFallbackTag(swigCPtr, this);
  }

  public SipConfig() {
    // Allocates the native configuration and takes ownership of it.
    this(SipJNI.new_SipConfig(), true);
  }

}
