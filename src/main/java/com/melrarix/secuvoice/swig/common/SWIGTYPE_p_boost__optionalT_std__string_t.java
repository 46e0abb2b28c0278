/*
 * Opaque holder for a native optional-string address returned by put_value; it stores the address
 * only and never frees it.
 */
package com.melrarix.secuvoice.swig.common;

public class SWIGTYPE_p_boost__optionalT_std__string_t {
  private long swigCPtr;

  public SWIGTYPE_p_boost__optionalT_std__string_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_boost__optionalT_std__string_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_boost__optionalT_std__string_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
