/*
 * Converts between encoded strings and secret strings through a native translator object owned by
 * this wrapper. get_value goes from an encoded string to an optional secret string. put_value goes
 * from a secret string to an optional encoded string. Both results are opaque optional handles
 * that Java can only pass back to native code.
 */
package com.melrarix.secuvoice.swig.common;

public class SecretStringTranslator {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public SecretStringTranslator(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SecretStringTranslator obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CommonJNI.delete_SecretStringTranslator(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The true flag given to the result is ignored by that handle class, which stores only the
   * address.
   */
  public SWIGTYPE_p_boost__optionalT_melrarix__crypto_util__SecretString_t get_value(String encodedString) {
    return new SWIGTYPE_p_boost__optionalT_melrarix__crypto_util__SecretString_t(CommonJNI.SecretStringTranslator_get_value(swigCPtr, this, encodedString), true);
  }

  /**
   * Passing value alongside its address keeps it reachable so its native object cannot be
   * finalized during encoding.
   */
  public SWIGTYPE_p_boost__optionalT_std__string_t put_value(SecretString value) {
    return new SWIGTYPE_p_boost__optionalT_std__string_t(CommonJNI.SecretStringTranslator_put_value(swigCPtr, this, SecretString.getCPtr(value), value), true);
  }

  /**
   * Creates an owned native translator that delete or finalization frees.
   */
  public SecretStringTranslator() {
    this(CommonJNI.new_SecretStringTranslator(), true);
  }

}
