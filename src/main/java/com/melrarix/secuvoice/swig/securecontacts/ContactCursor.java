/*
 * Wraps a native contact cursor, keeping its own pointer while handing the upcast pointer to
 * Cursor, and exposes the current entry as a CommonEntry.
 */
package com.melrarix.secuvoice.swig.securecontacts;

import com.melrarix.secuvoice.swig.common.CommonEntry;
import com.melrarix.secuvoice.swig.common.Cursor;

public class ContactCursor extends Cursor {
  private long swigCPtr;

  public ContactCursor(long cPtr, boolean cMemoryOwn) {
    super(SecureContactsHelperJNI.ContactCursor_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(ContactCursor obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Releases this class's pointer when the wrapper owns it, then always goes on to Cursor.delete.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SecureContactsHelperJNI.delete_ContactCursor(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  protected void finalize() {
    delete();
  }

  /**
   * Zero means there is no entry and gives null; otherwise the CommonEntry is built with ownership
   * false.
   */
  public CommonEntry getEntry() {
    long cPtr = SecureContactsHelperJNI.ContactCursor_getEntry(swigCPtr, this);
    return (cPtr == 0) ? null : new CommonEntry(cPtr, false);
  }

}
