/*
 * Wraps a native contacts listener behind a raw pointer and an ownership flag. The no-argument
 * constructor creates the native object, takes ownership of it and connects it, so Java overrides
 * receive notices of contact changes, controller changes and entry inserts, updates and deletes.
 * For most callbacks, each call chooses between a plain native entry point and an explicit-base
 * one.
 */
package com.melrarix.secuvoice.swig.securecontacts;

import com.melrarix.secuvoice.swig.common.IdentifierList;

public class BaseSecureContactsListener {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public BaseSecureContactsListener(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(BaseSecureContactsListener obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Only an owning wrapper passes the pointer to the native delete; the pointer is zeroed in every
   * case, so a finalize after an explicit delete does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SecureContactsHelperJNI.delete_BaseSecureContactsListener(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  /**
   * The test is on the exact runtime class: a plain BaseSecureContactsListener uses the ordinary
   * native call, while a subclass that calls super.onContactChanged goes through the SwigExplicit
   * variant.
   */
  public void onContactChanged(String id) {
    if (getClass() == BaseSecureContactsListener.class) SecureContactsHelperJNI.BaseSecureContactsListener_onContactChanged(swigCPtr, this, id); else SecureContactsHelperJNI.BaseSecureContactsListener_onContactChangedSwigExplicitBaseSecureContactsListener(swigCPtr, this, id);
  }

  /**
   * This callback has no class test and uses a single native entry for every class.
   */
  public void onContactControllerChanged() {
    SecureContactsHelperJNI.BaseSecureContactsListener_onContactControllerChanged(swigCPtr, this);
  }

  /**
   * Passes both the pointer from IdentifierList.getCPtr and the entries object itself, and applies
   * the same class test as onContactChanged.
   */
  public void onContactEntriesDeleted(IdentifierList entries) {
    if (getClass() == BaseSecureContactsListener.class) SecureContactsHelperJNI.BaseSecureContactsListener_onContactEntriesDeleted(swigCPtr, this, IdentifierList.getCPtr(entries), entries); else SecureContactsHelperJNI.BaseSecureContactsListener_onContactEntriesDeletedSwigExplicitBaseSecureContactsListener(swigCPtr, this, IdentifierList.getCPtr(entries), entries);
  }

  public void onContactEntriesInserted(IdentifierList entries) {
    if (getClass() == BaseSecureContactsListener.class) SecureContactsHelperJNI.BaseSecureContactsListener_onContactEntriesInserted(swigCPtr, this, IdentifierList.getCPtr(entries), entries); else SecureContactsHelperJNI.BaseSecureContactsListener_onContactEntriesInsertedSwigExplicitBaseSecureContactsListener(swigCPtr, this, IdentifierList.getCPtr(entries), entries);
  }

  public void onContactEntriesUpdated(IdentifierList entries) {
    if (getClass() == BaseSecureContactsListener.class) SecureContactsHelperJNI.BaseSecureContactsListener_onContactEntriesUpdated(swigCPtr, this, IdentifierList.getCPtr(entries), entries); else SecureContactsHelperJNI.BaseSecureContactsListener_onContactEntriesUpdatedSwigExplicitBaseSecureContactsListener(swigCPtr, this, IdentifierList.getCPtr(entries), entries);
  }

  /**
   * Clearing ownership first makes the following delete only zero the pointer and skip the native
   * delete.
   */
  @SuppressWarnings("unused")
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    SecureContactsHelperJNI.BaseSecureContactsListener_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    SecureContactsHelperJNI.BaseSecureContactsListener_change_ownership(this, swigCPtr, true);
  }

  public BaseSecureContactsListener() {
    this(SecureContactsHelperJNI.new_BaseSecureContactsListener(), true);
    SecureContactsHelperJNI.BaseSecureContactsListener_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
