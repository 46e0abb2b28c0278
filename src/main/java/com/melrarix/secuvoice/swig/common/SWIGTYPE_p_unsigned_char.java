/*
 * Opaque native byte-pointer holder used for SecretString buffers; it stores the address only and
 * frees nothing.
 */
package com.melrarix.secuvoice.swig.common;

public class SWIGTYPE_p_unsigned_char {
  private long swigCPtr;

  public SWIGTYPE_p_unsigned_char(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_unsigned_char() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_unsigned_char obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
