/*
 * Wraps a native call-listener object behind a raw pointer and an ownership flag, so that a Java
 * subclass can receive onCallControllerChanged callbacks once the no-argument constructor has
 * connected it.
 */
package com.melrarix.secuvoice.swig.securecall;

public class BaseCallListener {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public BaseCallListener(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(BaseCallListener obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * The ownership flag is cleared before the native delete, and the pointer is zeroed even when
   * the wrapper does not own it, so a repeated call or a later finalize does nothing more.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SecurecallJNI.delete_BaseCallListener(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public void onCallControllerChanged() {
    SecurecallJNI.BaseCallListener_onCallControllerChanged(swigCPtr, this);
  }

  /**
   * Because ownership is dropped first, the following delete only zeroes the pointer.
   */
  @SuppressWarnings("unused")
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    SecurecallJNI.BaseCallListener_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    SecurecallJNI.BaseCallListener_change_ownership(this, swigCPtr, true);
  }

  public BaseCallListener() {
    this(SecurecallJNI.new_BaseCallListener(), true);
    // This runs after this(...) has stored the new pointer, passing that pointer and the owned
    // flag (true) to director_connect.
    SecurecallJNI.BaseCallListener_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
