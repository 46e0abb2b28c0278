/*
 * Carries a native pointer as an opaque handle, with no accessors and no cleanup.
 */
package com.melrarix.secuvoice.swig.sip;

public class SWIGTYPE_p_boost__optionalT_melrarix__common__ValidityPeriod_t {
  private long swigCPtr;

  public SWIGTYPE_p_boost__optionalT_melrarix__common__ValidityPeriod_t(
      long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_boost__optionalT_melrarix__common__ValidityPeriod_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(
      SWIGTYPE_p_boost__optionalT_melrarix__common__ValidityPeriod_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

}
