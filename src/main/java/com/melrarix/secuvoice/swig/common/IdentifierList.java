/*
 * Wraps a native list of long identifiers that can be appended to, read by position, cleared and
 * measured, with the same address and ownership handling as the other owning wrappers. Storage and
 * bounds checks are entirely native.
 */
package com.melrarix.secuvoice.swig.common;

public class IdentifierList {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public IdentifierList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(IdentifierList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees the native list only when owned, then always zeroes the address so repeat calls do
   * nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CommonJNI.delete_IdentifierList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void add(long id) {
    CommonJNI.IdentifierList_add(swigCPtr, this, id);
  }

  public void clear() {
    CommonJNI.IdentifierList_clear(swigCPtr, this);
  }

  /**
   * The index is an int while size returns a long, so lists longer than Integer.MAX_VALUE cannot
   * be fully indexed from Java; out-of-range handling is native.
   */
  public long get(int index) {
    return CommonJNI.IdentifierList_get(swigCPtr, this, index);
  }

  public boolean isEmpty() {
    return CommonJNI.IdentifierList_isEmpty(swigCPtr, this);
  }

  public long size() {
    return CommonJNI.IdentifierList_size(swigCPtr, this);
  }

  /**
   * Builds an empty owned native list.
   */
  public IdentifierList() {
    this(CommonJNI.new_IdentifierList(), true);
  }

}
