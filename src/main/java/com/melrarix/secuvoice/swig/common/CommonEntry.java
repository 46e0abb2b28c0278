/*
 * Wraps a native entry address with an ownership flag, exposing its numeric ID and comparing
 * entries by that ID.
 */
package com.melrarix.secuvoice.swig.common;

public class CommonEntry {
  private long swigCPtr;
  public boolean swigCMemOwn;

  public CommonEntry(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public CommonEntry() {
    this(CommonJNI.new_CommonEntry__SWIG_0(), true);
  }

  public CommonEntry(long cId) {
    this(CommonJNI.new_CommonEntry__SWIG_1(cId), true);
  }

  public static long getCPtr(CommonEntry obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Clears the flag before the native delete and zeroes the address afterward, so a second call or
   * the finalizer frees nothing more; a wrapper built with ownership false only drops its address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CommonJNI.delete_CommonEntry(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Replaces address and flag without deleting whatever was held before.
   */
  public void reset(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public void setID(long cId) {
    CommonJNI.CommonEntry_setID(swigCPtr, this, cId);
  }

  public long getID() {
    return CommonJNI.CommonEntry_getID(swigCPtr, this);
  }

  @Override
  protected void finalize() {
    delete();
  }

  public boolean equals(Object other) {
    return (other instanceof CommonEntry && ((CommonEntry)other).getID() == this.getID());
  }

  public int hashCode() {
    // Equal wrappers have the same native ID, so they hash alike.
    return (int) (getID() ^ (getID() >>> 32));
  }
}
