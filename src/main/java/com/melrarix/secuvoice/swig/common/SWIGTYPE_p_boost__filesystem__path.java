/*
 * Holds a raw native path address without owning it; nothing here frees it, and the no-argument
 * constructor gives address 0.
 */
package com.melrarix.secuvoice.swig.common;

public class SWIGTYPE_p_boost__filesystem__path {
  private long swigCPtr;

  /**
   * The boolean argument is not stored.
   */
  public SWIGTYPE_p_boost__filesystem__path(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_boost__filesystem__path() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_boost__filesystem__path obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
