/*
 * Holds the static native entry points that the contact, number, controller, cursor and listener
 * wrappers call, plus Java-side callbacks that native code uses to reach listener objects. Each
 * instance-level binding takes the raw native address and the owning Java wrapper; the wrapper
 * reads its own address and passes it here, and a returned long is either 0 or an address that the
 * caller wraps. The `SwigDirector_` methods run in the other direction, forwarding events into the
 * Java listener. Any `native` method here throws `UnsatisfiedLinkError` if no implementation is
 * bound when it is called.
 */
package com.melrarix.secuvoice.swig.securecontacts;

import com.melrarix.secuvoice.swig.common.IdentifierList;

public class SecureContactsHelperJNI {
  static {
    // Runs once, during class initialization, so it finishes before any other method here
    // executes.
    swig_module_init();
  }

  /**
   * Upcast functions turn a derived-class address into the address of its base-class part.
   * `SecureContactEntry` passes this result to `CommonEntry` and keeps the original in its own
   * field, so the two stored pointers may differ.
   */
  public final static native long ContactCursor_SWIGUpcast(long jarg1);

  /**
   * The second argument is the Java wrapper itself. Passing it keeps the wrapper reachable for the
   * whole native call, so its finalizer cannot free the native object mid-call.
   */
  public final static native long ContactCursor_getEntry(long jarg1, ContactCursor jarg1_);

  /**
   * Director callbacks are static so native code can call them with the listener object as
   * `jself`; each one just forwards to the matching instance method, where Java overrides run.
   */
  public static void SwigDirector_BaseSecureContactsListener_onContactControllerChanged(BaseSecureContactsListener jself) {
    jself.onContactControllerChanged();
  }

  public final static native long NumberCursor_getEntry(long jarg1, NumberCursor jarg1_);

  public final static native void delete_ContactCursor(long jarg1);

  /**
   * For a null `rhs`, the wrapper passes address 0 from `getCPtr` together with the null object.
   */
  public final static native boolean SecureContactEntry_equals(long jarg1, SecureContactEntry jarg1_, long jarg2, SecureContactEntry jarg2_);

  public final static native boolean SecureContactEntry_equal(long jarg1, SecureContactEntry jarg1_, long jarg2, SecureContactEntry jarg2_);

  /**
   * Produces the string that `SecureNumberEntry.writeObject` serializes; `readObject` later feeds
   * it to `SecureNumberEntry_restore` on a freshly allocated native object.
   */
  public final static native String SecureNumberEntry_store(long jarg1, SecureNumberEntry jarg1_);

  public static void SwigDirector_BaseSecureContactsListener_onContactChanged(BaseSecureContactsListener jself, String changeString) {
    jself.onContactChanged(changeString);
  }

  public final static native String SecureContactEntry_getUUID(long jarg1, SecureContactEntry jarg1_);

  public final static native void SecureContactsController_deleteEntry(long jarg1, SecureContactsController jarg1_, long jarg2, SecureContactEntry jarg2_);

  public final static native void SecureContactsController_deleteNumber(long jarg1, SecureContactsController jarg1_, long jarg2, SecureNumberEntry jarg2_);

  public final static native void SecureContactsController_persistEntry(long jarg1, SecureContactsController jarg1_, long jarg2, SecureContactEntry jarg2_);

  public final static native void SecureContactsController_persistNumber(long jarg1, SecureContactsController jarg1_, long jarg2, SecureNumberEntry jarg2_);

  public final static native void SecureContactsController_deleteEntryById(long jarg1, SecureContactsController jarg1_, long jarg2);

  public final static native void SecureContactsController_deleteNumberById(long jarg1, SecureContactsController jarg1_, long jarg2);

  /**
   * The native count is returned as an int, and `getCount` passes it through unchanged.
   */
  public final static native int SecureContactsController_getCount(long jarg1, SecureContactsController jarg1_);

  public final static native String SecureContactEntry_getDisplayName(long jarg1, SecureContactEntry jarg1_);

  public final static native void SecureContactEntry_setLastName(long jarg1, SecureContactEntry jarg1_, String jarg2);

  public final static native long SecureContactsController_getAllValidEntries(long jarg1, SecureContactsController jarg1_);

  public final static native long SecureContactsController_getAllNumbersForContactId(long jarg1, SecureContactsController jarg1_, long jarg2);

  public final static native long SecureContactsController_getAllNumbersForContact(long jarg1, SecureContactsController jarg1_, long jarg2, SecureContactEntry jarg2_);

  /**
   * Wraps the native list address with `cMemoryOwn` false, so deleting or finalizing the
   * `IdentifierList` handed to the listener never frees the native list.
   */
  public static void SwigDirector_BaseSecureContactsListener_onContactEntriesUpdated(BaseSecureContactsListener jself, long entries) {
    jself.onContactEntriesUpdated(new IdentifierList(entries, false));
  }

  public final static native long SecureNumberEntry_SWIGUpcast(long jarg1);

  public final static native long SecureContactsController_getEntryById(long jarg1, SecureContactsController jarg1_, long jarg2);

  public final static native long SecureContactsController_getNumberById(long jarg1, SecureContactsController jarg1_, long jarg2);

  /**
   * Returns the raw enum value; `getType` maps it back with `NumberType.swigToEnum`.
   */
  public final static native int SecureNumberEntry_getType(long jarg1, SecureNumberEntry jarg1_);

  public final static native void SecureContactEntry_restore(long jarg1, SecureContactEntry jarg1_, String jarg2);

  public final static native void delete_SecureNumberEntry(long jarg1);

  /**
   * The plain variant dispatches through the native virtual call. The `SwigExplicit` variant
   * invokes the base implementation directly, so a Java override that delegates to its superclass
   * does not loop back into itself.
   */
  public final static native void BaseSecureContactsListener_onContactChanged(long jarg1, BaseSecureContactsListener jarg1_, String jarg2);

  public final static native void BaseSecureContactsListener_onContactChangedSwigExplicitBaseSecureContactsListener(long jarg1, BaseSecureContactsListener jarg1_, String jarg2);

  public final static native String SecureNumberEntry_getCertificateData(long jarg1, SecureNumberEntry jarg1_);

  public final static native String SecureContactEntry_getLastName(long jarg1, SecureContactEntry jarg1_);

  public static void SwigDirector_BaseSecureContactsListener_onContactEntriesInserted(BaseSecureContactsListener jself, long entries) {
    jself.onContactEntriesInserted(new IdentifierList(entries, false));
  }

  public final static native void SecureContactsController_deleteNumberByIds(long jarg1, SecureContactsController jarg1_, long jarg2, IdentifierList jarg2_);

  public final static native void delete_SecureContactsController(long jarg1);

  public final static native void BaseSecureContactsListener_onContactEntriesDeleted(long jarg1, BaseSecureContactsListener jarg1_, long jarg2, IdentifierList jarg2_);

  public final static native void BaseSecureContactsListener_onContactEntriesDeletedSwigExplicitBaseSecureContactsListener(long jarg1, BaseSecureContactsListener jarg1_, long jarg2, IdentifierList jarg2_);

  /**
   * Switches whether the native side or the Java side owns the listener object, according to
   * `take_or_release`.
   */
  public final static native void BaseSecureContactsListener_change_ownership(BaseSecureContactsListener obj, long cptr, boolean take_or_release);

  /**
   * Links a Java listener to its native director object so that native events reach the
   * `SwigDirector_` methods above.
   */
  public final static native void BaseSecureContactsListener_director_connect(BaseSecureContactsListener obj, long cptr, boolean mem_own, boolean weak_global);

  /**
   * The numbered suffixes tell the overloads apart: `_SWIG_0` takes nothing, `_SWIG_1` takes an
   * msisdn, and `_SWIG_2` takes an msisdn plus the int from `NumberType.swigValue`.
   */
  public final static native long new_SecureNumberEntry__SWIG_1(String jarg1);

  public final static native long NumberCursor_SWIGUpcast(long jarg1);

  public final static native boolean SecureNumberEntry_equals(long jarg1, SecureNumberEntry jarg1_, long jarg2, SecureNumberEntry jarg2_);

  public final static native boolean SecureNumberEntry_equal(long jarg1, SecureNumberEntry jarg1_, long jarg2, SecureNumberEntry jarg2_);

  public final static native void SecureNumberEntry_restore(long jarg1, SecureNumberEntry jarg1_, String jarg2);

  public final static native void SecureNumberEntry_setContactId(long jarg1, SecureNumberEntry jarg1_, long jarg2);

  public final static native void SecureNumberEntry_setType(long jarg1, SecureNumberEntry jarg1_, int jarg2);

  public final static native void SecureNumberEntry_setCertificateData(long jarg1, SecureNumberEntry jarg1_, String jarg2);

  public final static native long new_SecureNumberEntry__SWIG_2(String jarg1, int jarg2);

  public final static native void SecureNumberEntry_setMsisdn(long jarg1, SecureNumberEntry jarg1_, String jarg2);

  /**
   * Used both by the `SecureContactEntry` constructor and by its `readObject`, which must rebuild
   * the base pointer after allocating a new native object.
   */
  public final static native long SecureContactEntry_SWIGUpcast(long jarg1);

  /**
   * Reached only from `delete` when the wrapper owns the memory. The owner flag is cleared and the
   * address zeroed first, so a later `delete` or `finalize` does not free the same object twice.
   */
  public final static native void delete_SecureContactEntry(long jarg1);

  public final static native void SecureContactEntry_setFirstName(long jarg1, SecureContactEntry jarg1_, String jarg2);

  public final static native boolean SecureNumberEntry_hasCertificate(long jarg1, SecureNumberEntry jarg1_);

  public final static native void BaseSecureContactsListener_onContactEntriesInserted(long jarg1, BaseSecureContactsListener jarg1_, long jarg2, IdentifierList jarg2_);

  public final static native void BaseSecureContactsListener_onContactEntriesInsertedSwigExplicitBaseSecureContactsListener(long jarg1, BaseSecureContactsListener jarg1_, long jarg2, IdentifierList jarg2_);

  public final static native void SecureNumberEntry_setMsisdnE164(long jarg1, SecureNumberEntry jarg1_, String jarg2);

  /**
   * A 0 result becomes null in the wrapper; any other value is wrapped in a `ContactCursor` with
   * `cMemoryOwn` false, so the Java cursor never frees it.
   */
  public final static native long SecureContactsController_getAllEntries(long jarg1, SecureContactsController jarg1_);

  private final static native void swig_module_init();

  /**
   * The order is passed as the `OrderBy` int value, and the id list as its native address plus the
   * Java object. A null list arrives as address 0.
   */
  public final static native long SecureContactsController_getEntriesByIds(long jarg1, SecureContactsController jarg1_, int jarg2, long jarg3, IdentifierList jarg3_);

  public static void SwigDirector_BaseSecureContactsListener_onContactEntriesDeleted(BaseSecureContactsListener jself, long entries) {
    jself.onContactEntriesDeleted(new IdentifierList(entries, false));
  }

  public final static native String SecureNumberEntry_getMsisdn(long jarg1, SecureNumberEntry jarg1_);

  public final static native void BaseSecureContactsListener_onContactControllerChanged(long jarg1, BaseSecureContactsListener jarg1_);

  public final static native String SecureNumberEntry_getMsisdnE164(long jarg1, SecureNumberEntry jarg1_);

  public final static native String SecureContactEntry_getFirstName(long jarg1, SecureContactEntry jarg1_);

  public final static native long SecureContactsController_getAllEntriesOrderBy(long jarg1, SecureContactsController jarg1_, int jarg2);

  public final static native void BaseSecureContactsListener_onContactEntriesUpdated(long jarg1, BaseSecureContactsListener jarg1_, long jarg2, IdentifierList jarg2_);

  public final static native void BaseSecureContactsListener_onContactEntriesUpdatedSwigExplicitBaseSecureContactsListener(long jarg1, BaseSecureContactsListener jarg1_, long jarg2, IdentifierList jarg2_);

  /**
   * The no-argument constructor uses this with ownership true; `readObject` also calls it directly
   * before calling `reset` and `restore`.
   */
  public final static native long new_SecureNumberEntry__SWIG_0();

  public final static native void SecureContactEntry_setUUID(long jarg1, SecureContactEntry jarg1_, String jarg2);

  public final static native long SecureContactsController_getEntryByName(long jarg1, SecureContactsController jarg1_, String jarg2, String jarg3);

  public final static native boolean SecureContactEntry_isValid(long jarg1, SecureContactEntry jarg1_);

  public final static native long SecureContactsController_getEntryForMsisdn(long jarg1, SecureContactsController jarg1_, String jarg2);

  public final static native void delete_NumberCursor(long jarg1);

  /**
   * Called by the public no-argument constructor, which takes ownership, and by `readObject`,
   * which rebuilds a deserialized entry from the stored string.
   */
  public final static native long new_SecureContactEntry();

  public final static native long SecureContactsController_search(long jarg1, SecureContactsController jarg1_, String jarg2);

  public final static native long new_BaseSecureContactsListener();

  /**
   * The contact id crosses as a long, matching the ids taken by the controller lookups such as
   * `getAllNumbersForContactId`.
   */
  public final static native long SecureNumberEntry_getContactId(long jarg1, SecureNumberEntry jarg1_);

  public final static native long SecureContactsController_getEntryForNumber(long jarg1, SecureContactsController jarg1_, long jarg2, SecureNumberEntry jarg2_);

  public final static native String SecureContactEntry_store(long jarg1, SecureContactEntry jarg1_);

  public final static native long SecureContactsController_getNumberForMsisdn(long jarg1, SecureContactsController jarg1_, String jarg2);

  /**
   * Frees a native listener; unlike the other types, no Java caller of it appears among these
   * wrappers.
   */
  public final static native void delete_BaseSecureContactsListener(long jarg1);

}
