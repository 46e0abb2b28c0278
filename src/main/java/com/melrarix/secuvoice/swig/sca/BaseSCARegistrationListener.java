/*
 * Wraps a native registration listener whose address is held in swigCPtr and links it to this Java
 * instance so that its callback methods can be overridden in subclasses. Each on* method forwards
 * to the native implementation of that callback and passes enum arguments as their int swigValue.
 * The swigCMemOwn flag decides whether delete frees the native object, and the two ownership
 * methods move that duty between the Java and native sides.
 */
package com.melrarix.secuvoice.swig.sca;

public class BaseSCARegistrationListener {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  /**
   * Creates a new native listener that Java owns, then registers this instance with it through
   * director_connect with the weak_global flag set; the connect call must come after the delegated
   * constructor because it reads the swigCPtr just stored.
   */
  public BaseSCARegistrationListener() {
    this(SCAJNI.new_BaseSCARegistrationListener(), true);
    SCAJNI.BaseSCARegistrationListener_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  /**
   * Wraps an existing native pointer; cMemoryOwn decides whether a later delete frees it or only
   * forgets it.
   */
  public BaseSCARegistrationListener(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(BaseSCARegistrationListener obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Synchronized so that the native delete runs at most once: the flag is cleared before the
   * native call and the pointer is zeroed after it, which turns repeat calls into no-ops;
   * afterwards every forwarding method passes a zero pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SCAJNI.delete_BaseSCARegistrationListener(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public void onScaOtpRequested() {
    SCAJNI.BaseSCARegistrationListener_onScaOtpRequested(swigCPtr, this);
  }

  public void onScaRegistrationCanceled() {
    SCAJNI.BaseSCARegistrationListener_onScaRegistrationCanceled(swigCPtr, this);
  }

  public void onScaRegistrationComplete() {
    SCAJNI.BaseSCARegistrationListener_onScaRegistrationComplete(swigCPtr, this);
  }

  /**
   * A null re throws NullPointerException at swigValue() before any native call is made.
   */
  public void onScaRegistrationError(RegistrationError re) {
    SCAJNI.BaseSCARegistrationListener_onScaRegistrationError(swigCPtr, this, re.swigValue());
  }

  public void onScaRegistrationRevoked() {
    SCAJNI.BaseSCARegistrationListener_onScaRegistrationRevoked(swigCPtr, this);
  }

  public void onScaRegistrationStateChanged(RegistrationState rs) {
    SCAJNI.BaseSCARegistrationListener_onScaRegistrationStateChanged(swigCPtr, this, rs.swigValue());
  }

  /**
   * Clearing ownership first makes delete only zero the pointer and not free the native object.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * Hands the freeing duty to the native side, so a later delete or finalize leaves the native
   * object alive.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    SCAJNI.BaseSCARegistrationListener_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    SCAJNI.BaseSCARegistrationListener_change_ownership(this, swigCPtr, true);
  }

}
