/*
 * Wraps a native cursor address for stepping through entries, with the same ownership and delete
 * rules as CommonEntry.
 */
package com.melrarix.secuvoice.swig.common;

public class Cursor {
  private long swigCPtr;
  public boolean swigCMemOwn;

  public Cursor(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  public static long getCPtr(Cursor obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CommonJNI.delete_Cursor(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Closing goes to native code but keeps the address, unlike delete, which zeroes it.
   */
  public void close() {
    CommonJNI.Cursor_close(swigCPtr, this);
  }

  public void moveToFirst() {
    CommonJNI.Cursor_moveToFirst(swigCPtr, this);
  }

  public boolean moveToNext() {
    return CommonJNI.Cursor_moveToNext(swigCPtr, this);
  }

  /**
   * Entries come back without ownership, so deleting them leaves the native entry alone; address 0
   * becomes null.
   */
  public CommonEntry getEntry() {
    long cPtr = CommonJNI.Cursor_getEntry(swigCPtr, this);
    return (cPtr == 0) ? null : new CommonEntry(cPtr, false);
  }

  public int getCount() {
    return CommonJNI.Cursor_getCount(swigCPtr, this);
  }
}
