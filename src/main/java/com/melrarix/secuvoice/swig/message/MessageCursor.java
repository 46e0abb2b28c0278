/*
 * Cursor over message entries. It keeps its own native pointer beside the base-class pointer
 * obtained by upcasting, and getEntry wraps the current native entry as a non-owned MessageEntry.
 */
package com.melrarix.secuvoice.swig.message;

import com.melrarix.secuvoice.swig.common.CommonEntry;
import com.melrarix.secuvoice.swig.common.Cursor;

public class MessageCursor extends Cursor {
  private long swigCPtr;

  public MessageCursor(long cPtr, boolean cMemoryOwn) {
    super(MessageJNI.MessageCursor_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(MessageCursor obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * The inherited ownership flag is cleared before super.delete() runs.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        MessageJNI.delete_MessageCursor(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  protected void finalize() {
    delete();
  }

  public CommonEntry getEntry() {
    long cPtr = MessageJNI.MessageCursor_getEntry(swigCPtr, this);
    return (cPtr == 0) ? null : new MessageEntry(cPtr, false);
  }

}
