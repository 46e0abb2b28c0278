/*
 * Wraps a native registration listener whose seven callbacks Java subclasses can override. The
 * no-argument constructor allocates the native object and connects this instance as director, so
 * native code can call those methods. delete cannot free the native object from Java: while this
 * wrapper owns it, delete throws instead.
 */
package com.melrarix.secuvoice.swig.sip;

public class BaseRegistrationListener {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public BaseRegistrationListener(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(BaseRegistrationListener obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        // While owned, delete clears the flag and throws UnsupportedOperationException, leaving
        // the pointer set. A second call then sees no ownership and only zeroes the pointer.
        throw new UnsupportedOperationException(
            "C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  public void onRegistering() {
    SipJNI.BaseRegistrationListener_onRegistering(swigCPtr, this);
  }

  public void onRegistered() {
    SipJNI.BaseRegistrationListener_onRegistered(swigCPtr, this);
  }

  public void onUnregistered() {
    SipJNI.BaseRegistrationListener_onUnregistered(swigCPtr, this);
  }

  public void onAccountDeactivated() {
    SipJNI.BaseRegistrationListener_onAccountDeactivated(swigCPtr, this);
  }

  public void onError() {
    SipJNI.BaseRegistrationListener_onError(swigCPtr, this);
  }

  public void onRegistrationDeclined() {
    SipJNI.BaseRegistrationListener_onRegistrationDeclined(swigCPtr, this);
  }

  public void onClientOutdated() {
    SipJNI.BaseRegistrationListener_onClientOutdated(swigCPtr, this);
  }

  public BaseRegistrationListener() {
    this(SipJNI.new_BaseRegistrationListener(), true);
    SipJNI.BaseRegistrationListener_director_connect(this, swigCPtr,
        swigCMemOwn, true);
  }

  protected void swigDirectorDisconnect() {
    // Clearing ownership first keeps delete from throwing, so this path only zeroes the pointer.
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    // After release, delete no longer throws, and native code is informed through change_ownership
    // with false.
    swigCMemOwn = false;
    SipJNI.BaseRegistrationListener_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    SipJNI.BaseRegistrationListener_change_ownership(this, swigCPtr, true);
  }

}
