/*
 * Opaque holder for a native optional secret-string address, returned by
 * SecretStringTranslator.get_value. It has no delete and no accessors, so Java can only pass the
 * address on.
 */
package com.melrarix.secuvoice.swig.common;

public class SWIGTYPE_p_boost__optionalT_melrarix__crypto_util__SecretString_t {
  private long swigCPtr;

  public SWIGTYPE_p_boost__optionalT_melrarix__crypto_util__SecretString_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_boost__optionalT_melrarix__crypto_util__SecretString_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_boost__optionalT_melrarix__crypto_util__SecretString_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
