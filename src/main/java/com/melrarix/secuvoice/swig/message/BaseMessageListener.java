/*
 * Wraps a native message-change listener so Java code receives insert, update and delete
 * notifications, either for single message ids or for lists of ids. The object holds a native
 * pointer and an ownership flag. delete() frees the native side only when the flag is set, and the
 * two ownership methods change that flag and tell the native side. The no-argument constructor
 * allocates the native listener and connects this Java object to it, so subclasses built that way
 * can override the callbacks.
 */
package com.melrarix.secuvoice.swig.message;

import com.melrarix.secuvoice.swig.common.IdentifierList;

public class BaseMessageListener {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public BaseMessageListener(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(BaseMessageListener obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Synchronized and idempotent: the pointer is zeroed on the first call, so a second call, or
   * finalize after an explicit delete, does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        MessageJNI.delete_BaseMessageListener(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void onMessageDelete(long id) {
    MessageJNI.BaseMessageListener_onMessageDelete(swigCPtr, this, id);
  }

  public void onMessageEntriesDeleted(IdentifierList ids) {
    // An exact BaseMessageListener uses the ordinary native entry point. Any subclass uses the
    // explicit base-class entry point instead, so a super call from an override reaches the base
    // implementation.
    if (getClass() == BaseMessageListener.class) MessageJNI.BaseMessageListener_onMessageEntriesDeleted(swigCPtr, this, IdentifierList.getCPtr(ids), ids); else MessageJNI.BaseMessageListener_onMessageEntriesDeletedSwigExplicitBaseMessageListener(swigCPtr, this, IdentifierList.getCPtr(ids), ids);
  }

  public void onMessageEntriesInserted(IdentifierList ids) {
    if (getClass() == BaseMessageListener.class) MessageJNI.BaseMessageListener_onMessageEntriesInserted(swigCPtr, this, IdentifierList.getCPtr(ids), ids); else MessageJNI.BaseMessageListener_onMessageEntriesInsertedSwigExplicitBaseMessageListener(swigCPtr, this, IdentifierList.getCPtr(ids), ids);
  }

  public void onMessageEntriesUpdated(IdentifierList ids) {
    if (getClass() == BaseMessageListener.class) MessageJNI.BaseMessageListener_onMessageEntriesUpdated(swigCPtr, this, IdentifierList.getCPtr(ids), ids); else MessageJNI.BaseMessageListener_onMessageEntriesUpdatedSwigExplicitBaseMessageListener(swigCPtr, this, IdentifierList.getCPtr(ids), ids);
  }

  public void onMessageInsert(long id) {
    MessageJNI.BaseMessageListener_onMessageInsert(swigCPtr, this, id);
  }

  public void onMessageUpdate(long id) {
    MessageJNI.BaseMessageListener_onMessageUpdate(swigCPtr, this, id);
  }

  protected void finalize() {
    delete();
  }

  public BaseMessageListener() {
    this(MessageJNI.new_BaseMessageListener(), true);
    // Connecting must come after this(), because the pointer exists only once the native object
    // has been allocated.
    MessageJNI.BaseMessageListener_director_connect(this, swigCPtr, swigCMemOwn, true);

  }

  protected void swigDirectorDisconnect() {
    // Clearing the flag first makes delete() drop the pointer without freeing native memory.
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    MessageJNI.BaseMessageListener_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    MessageJNI.BaseMessageListener_change_ownership(this, swigCPtr, true);
  }

}
