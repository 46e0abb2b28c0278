package com.melrarix.secuvoice.swig.securecontacts;

import com.melrarix.secuvoice.swig.common.CommonEntry;

import java.io.Serializable;

/**
 * Class to represent one contact. A contact has a first name and a last name
 * and is associated to a number of numbers (@see SecureNumberEntry).
 * The object is serialized through store() and restored through restore().
 */
public class SecureContactEntry extends CommonEntry implements Serializable {

  /**
   * Native address of this entry, or 0 once delete() has run. Every accessor hands it to native
   * code unchanged.
   */
  private long swigCPtr;

  /**
   * Wraps an existing native object. The base class gets the upcast address rather than cPtr, and
   * cMemoryOwn decides whether delete() frees it.
   */
  public SecureContactEntry(long cPtr, boolean cMemoryOwn) {
    super(SecureContactsHelperJNI.SecureContactEntry_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(SecureContactEntry obj) {
    // A null entry maps to address 0, so native code can tell a missing argument apart.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Set the first name of the contact
   * @param newFirstName
   */
  public void setFirstName(String newFirstName) {
    SecureContactsHelperJNI.SecureContactEntry_setFirstName(swigCPtr, this, newFirstName);
  }

  /**
   * Set the last name of the contact
   * @param newLastName
   */
  public void setLastName(String newLastName) {
    SecureContactsHelperJNI.SecureContactEntry_setLastName(swigCPtr, this, newLastName);
  }

  /**
   * Get the first name of the contact
   * @return
   */
  public String getFirstName() {
    return SecureContactsHelperJNI.SecureContactEntry_getFirstName(swigCPtr, this);
  }

  /**
   * Get the last name of the contact
   * @return
   */
  public String getLastName() {
    return SecureContactsHelperJNI.SecureContactEntry_getLastName(swigCPtr, this);
  }

  /**
   * Returns the display name of the contact
   * @return
   */
  public String getDisplayName() {
    return SecureContactsHelperJNI.SecureContactEntry_getDisplayName(swigCPtr, this);
  }

  /**
   * Returns true if contact is valid, otherwise false
   * @return
   */
  public boolean isValid() {
    return SecureContactsHelperJNI.SecureContactEntry_isValid(swigCPtr, this);
  }

  /**
   * Set UUID of contact
   * @param newUUID
   */
  public void setUUID(String newUUID) {
    SecureContactsHelperJNI.SecureContactEntry_setUUID(swigCPtr, this, newUUID);
  }

  /**
   * Get UUID of contact
   * @return
   */
  public String getUUID() {
    return SecureContactsHelperJNI.SecureContactEntry_getUUID(swigCPtr, this);
  }


  /**
   * The parameter is typed SecureContactEntry, so this overloads Object.equals(Object) instead of
   * overriding it. Collections and calls through an Object reference never reach it.
   */
  public boolean equal(SecureContactEntry rhs) {
    return SecureContactsHelperJNI.SecureContactEntry_equal(swigCPtr, this, SecureContactEntry.getCPtr(rhs), rhs);
  }

  public boolean equals(SecureContactEntry rhs) {
    return SecureContactsHelperJNI.SecureContactEntry_equals(swigCPtr, this, SecureContactEntry.getCPtr(rhs), rhs);
  }

  public SecureContactEntry() {
    this(SecureContactsHelperJNI.new_SecureContactEntry(), true);
  }

  public void restore(String data) {
    SecureContactsHelperJNI.SecureContactEntry_restore(swigCPtr, this, data);
  }

  public String store() {
    return SecureContactsHelperJNI.SecureContactEntry_store(swigCPtr, this);
  }

  @Override
  public synchronized void delete() {
    // Ownership is cleared before the native delete and the address is zeroed afterwards, so a
    // second call, such as finalize() after an explicit delete(), frees nothing twice.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SecureContactsHelperJNI.delete_SecureContactEntry(swigCPtr);
      }
      swigCPtr = 0;
    }
    // This runs on every call, even when this wrapper held no address.
    super.delete();
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    String data = (String)in.readObject();
    // Deserialization skips the constructors. A fresh owned native entry is therefore allocated
    // and handed to the base class before restore() fills it.
    this.swigCPtr = SecureContactsHelperJNI.new_SecureContactEntry();
    super.reset(SecureContactsHelperJNI.SecureContactEntry_SWIGUpcast(this.swigCPtr), true);
    this.restore(data);
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    // Only the store() string is written, never the native address, because an address read back
    // in another process would point nowhere.
    out.writeObject(this.store());
  }
}
