/*
 * Declares the native calls behind the call-log wrappers and the static callbacks through which
 * native code reaches Java listeners. Native objects travel as long addresses: member calls pass
 * the address first and the Java wrapper right after, and calls that return objects give back an
 * address for the caller to wrap. The static initializer runs the native module setup when the
 * class is initialized, which happens before any call declared here can run. Listener events flow
 * the other way, from native code into the SwigDirector methods, which dispatch to the Java
 * listener.
 */
package com.melrarix.secuvoice.swig.calllog;

import com.melrarix.secuvoice.swig.common.CommonEntry;
import com.melrarix.secuvoice.swig.common.IdentifierList;

public class CalllogJNI {
  /**
   * The no-argument and single-long constructors each return the address of a new native entry.
   */
  public final static native long new_CallLogEntry__SWIG_0();
  public final static native long new_CallLogEntry__SWIG_1(long jarg1);
  /**
   * Takes only the address, with no wrapper argument, like the other delete_ calls.
   */
  public final static native void delete_CallLogEntry(long jarg1);
  /**
   * Passing the wrapper beside its address keeps the wrapper reachable, and so not finalized,
   * while the native call runs.
   */
  public final static native void CallLogEntry_setIdentity(long jarg1, CallLogEntry jarg1_, String jarg2);
  public final static native String CallLogEntry_getIdentity(long jarg1, CallLogEntry jarg1_);
  public final static native void CallLogEntry_setMsisdn(long jarg1, CallLogEntry jarg1_, String jarg2);
  public final static native String CallLogEntry_getMsisdn(long jarg1, CallLogEntry jarg1_);
  /**
   * State, encryption state, authenticity level and end reason cross as plain ints; enums such as
   * EncryptionState convert through swigValue and swigToEnum, which throws for a code no constant
   * carries.
   */
  public final static native void CallLogEntry_setState(long jarg1, CallLogEntry jarg1_, int jarg2);
  public final static native int CallLogEntry_getState(long jarg1, CallLogEntry jarg1_);
  /**
   * Nested entries are passed as an address plus a CommonEntry; CommonEntry.getCPtr yields 0 for a
   * null wrapper.
   */
  public final static native void CallLogEntry_setSecureNumber(long jarg1, CallLogEntry jarg1_, long jarg2, CommonEntry jarg2_);
  /**
   * Returns a bare address; Cursor.getEntry shows one way to handle it, mapping 0 to null and
   * wrapping anything else without ownership.
   */
  public final static native long CallLogEntry_getSecureNumber(long jarg1, CallLogEntry jarg1_);
  public final static native void CallLogEntry_setContactEntry(long jarg1, CallLogEntry jarg1_, long jarg2, CommonEntry jarg2_);
  public final static native long CallLogEntry_getContactEntry(long jarg1, CallLogEntry jarg1_);
  public final static native void CallLogEntry_setEncryptionState(long jarg1, CallLogEntry jarg1_, int jarg2);
  public final static native int CallLogEntry_getEncryptionState(long jarg1, CallLogEntry jarg1_);
  public final static native void CallLogEntry_setAuthenticityLevel(long jarg1, CallLogEntry jarg1_, int jarg2);
  public final static native int CallLogEntry_getAuthenticityLevel(long jarg1, CallLogEntry jarg1_);
  public final static native void CallLogEntry_setEndReason(long jarg1, CallLogEntry jarg1_, int jarg2);
  public final static native int CallLogEntry_getEndReason(long jarg1, CallLogEntry jarg1_);
  /**
   * Start time and duration cross as plain longs with no conversion on the Java side.
   */
  public final static native void CallLogEntry_setStartTime(long jarg1, CallLogEntry jarg1_, long jarg2);
  public final static native long CallLogEntry_getStartTime(long jarg1, CallLogEntry jarg1_);
  public final static native void CallLogEntry_setDuration(long jarg1, CallLogEntry jarg1_, long jarg2);
  public final static native long CallLogEntry_getDuration(long jarg1, CallLogEntry jarg1_);
  public final static native void CallLogEntry_setOutgoing(long jarg1, CallLogEntry jarg1_, boolean jarg2);
  public final static native boolean CallLogEntry_isOutgoing(long jarg1, CallLogEntry jarg1_);
  public final static native void CallLogEntry_setRead(long jarg1, CallLogEntry jarg1_, boolean jarg2);
  public final static native boolean CallLogEntry_isRead(long jarg1, CallLogEntry jarg1_);
  /**
   * Equality is decided in native code from both addresses.
   */
  public final static native boolean CallLogEntry_equals(long jarg1, CallLogEntry jarg1_, long jarg2, CallLogEntry jarg2_);
  /**
   * store yields a String, and restore reads a String into an entry that already exists.
   */
  public final static native String CallLogEntry_store(long jarg1, CallLogEntry jarg1_);
  public final static native void CallLogEntry_restore(long jarg1, CallLogEntry jarg1_, String jarg2);
  /**
   * Turns an entry address into its base-class address for calls that expect the base type.
   */
  public final static native long CallLogEntry_SWIGUpcast(long jarg1);
  public final static native long CalllogCursor_getEntry(long jarg1, CalllogCursor jarg1_);
  public final static native void delete_CalllogCursor(long jarg1);
  public final static native long CalllogCursor_SWIGUpcast(long jarg1);
  /**
   * Queries take the controller and an IdentifierList by address and return the address of a
   * result for the caller to wrap.
   */
  public final static native long CalllogController_getEntriesByIds(long jarg1, CalllogController jarg1_, long jarg2, IdentifierList jarg2_);
  public final static native long CalllogController_getEntriesByIdsOrderByAsc(long jarg1, CalllogController jarg1_, long jarg2, IdentifierList jarg2_);
  public final static native long CalllogController_getPartialEntriesByIdsOrderByAsc(long jarg1, CalllogController jarg1_, long jarg2, IdentifierList jarg2_);
  public final static native long CalllogController_getEntryById(long jarg1, CalllogController jarg1_, long jarg2);
  public final static native long CalllogController_getAllEntries(long jarg1, CalllogController jarg1_);
  public final static native long CalllogController_getAllEntriesOrderByAsc(long jarg1, CalllogController jarg1_);
  public final static native long CalllogController_getAllPartialEntriesOrderByAsc(long jarg1, CalllogController jarg1_);
  public final static native int CalllogController_getCount(long jarg1, CalllogController jarg1_);
  public final static native int CalllogController_getUnreadMissedIncomingCallCount(long jarg1, CalllogController jarg1_);
  /**
   * Single-entry mutations take the entry by address and wrapper; deleteAll and
   * markAllEntriesAsRead take only the controller.
   */
  public final static native void CalllogController_persistEntry(long jarg1, CalllogController jarg1_, long jarg2, CallLogEntry jarg2_);
  public final static native void CalllogController_deleteAll(long jarg1, CalllogController jarg1_);
  public final static native void CalllogController_markAllEntriesAsRead(long jarg1, CalllogController jarg1_);
  public final static native void CalllogController_markAsRead(long jarg1, CalllogController jarg1_, long jarg2, CallLogEntry jarg2_);
  public final static native void CalllogController_deleteEntriesByIds(long jarg1, CalllogController jarg1_, long jarg2, IdentifierList jarg2_);
  public final static native void CalllogController_deleteEntry(long jarg1, CalllogController jarg1_, long jarg2, CallLogEntry jarg2_);
  public final static native void delete_CalllogController(long jarg1);
  /**
   * Creates the native listener; director_connect then links a Java subclass to it so native
   * events reach the overriding methods.
   */
  public final static native long new_BaseCallListener();
  public final static native void delete_BaseCalllogListener(long jarg1);
  public final static native void BaseCalllogListener_onCalllogChanged(long jarg1, BaseCalllogListener jarg1_);
  public final static native void BaseCalllogListener_onCalllogEntriesDeleted(long jarg1, BaseCalllogListener jarg1_, long jarg2, IdentifierList jarg2_);
  /**
   * The SwigExplicit variants run the base implementation directly, so an override can call up to
   * it without being dispatched back to itself.
   */
  public final static native void BaseCalllogListener_onCalllogEntriesDeletedSwigExplicitBaseCalllogListener(long jarg1, BaseCalllogListener jarg1_, long jarg2, IdentifierList jarg2_);
  public final static native void BaseCalllogListener_onCalllogEntriesInserted(long jarg1, BaseCalllogListener jarg1_, long jarg2, IdentifierList jarg2_);
  public final static native void BaseCalllogListener_onCalllogEntriesInsertedSwigExplicitBaseCalllogListener(long jarg1, BaseCalllogListener jarg1_, long jarg2, IdentifierList jarg2_);
  public final static native void BaseCalllogListener_onCalllogEntriesUpdated(long jarg1, BaseCalllogListener jarg1_, long jarg2, IdentifierList jarg2_);
  public final static native void BaseCalllogListener_onCalllogEntriesUpdatedSwigExplicitBaseCalllogListener(long jarg1, BaseCalllogListener jarg1_, long jarg2, IdentifierList jarg2_);
  /**
   * Moves ownership of the native listener to or from the Java object according to
   * take_or_release.
   */
  public final static native void BaseCalllogListener_change_ownership(BaseCalllogListener obj, long cptr, boolean take_or_release);
  public final static native void BaseCalllogListener_director_connect(BaseCalllogListener obj, long cptr, boolean mem_own, boolean weak_global);

  static {
    swig_module_init();
  }

  public static void SwigDirector_BaseCalllogListener_onCalllogChanged(BaseCalllogListener obj) {
    obj.onCalllogChanged();
  }

  public static void SwigDirector_BaseCalllogListener_onCalllogEntriesInserted(BaseCalllogListener obj, long IDList_cptr) {
    // Ownership false follows the CommonEntry convention: this wrapper will not free the list that
    // native code passed in.
    obj.onCalllogEntriesInserted(new IdentifierList(IDList_cptr, false));
  }

  public static void SwigDirector_BaseCalllogListener_onCalllogEntriesUpdated(BaseCalllogListener obj, long IDList_cptr) {
    obj.onCalllogEntriesUpdated(new IdentifierList(IDList_cptr, false));
  }

  public static void SwigDirector_BaseCalllogListener_onCalllogEntriesDeleted(BaseCalllogListener obj, long IDList_cptr) {
    obj.onCalllogEntriesDeleted(new IdentifierList(IDList_cptr, false));
  }

  private final static native void swig_module_init();
}
