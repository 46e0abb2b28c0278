package com.melrarix.secuvoice.swig.securecontacts;

import com.melrarix.secuvoice.swig.common.IdentifierList;

/**
 * Controller to manage secure contact entries.
 */
public class SecureContactsController {
  /**
   * Native controller address, or 0 after delete().
   */
  private long swigCPtr;
  protected boolean swigCMemOwn;

  /**
   * Wraps a native controller. With cMemoryOwn false, delete() only drops the address and leaves
   * the native object in place.
   */
  public SecureContactsController(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SecureContactsController obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Idempotent. Once swigCPtr is 0, later calls, including the one from finalize(), do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The flag is cleared before the native delete, so ownership can be released at most once.
        swigCMemOwn = false;
        SecureContactsHelperJNI.delete_SecureContactsController(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Returns a cursor to access all contact entries.
   * @return
   */
  public ContactCursor getAllEntries() {
    long cPtr = SecureContactsHelperJNI.SecureContactsController_getAllEntries(swigCPtr, this);
    // An address of 0 from native code means no cursor, and this method returns null. The cursor
    // does not own its native memory, so its delete() or finalization never frees it.
    return (cPtr == 0) ? null : new ContactCursor(cPtr, false);
  }

  /**
   * Returns a cursor to access all contact entries ordered by one of the contact fields
   * @param orderBy
   * @return
   */
  public ContactCursor getAllEntriesOrderBy(OrderBy orderBy) {
    // orderBy must not be null, because swigValue() on null throws NullPointerException before any
    // native call.
    long cPtr = SecureContactsHelperJNI.SecureContactsController_getAllEntriesOrderBy(swigCPtr, this, orderBy.swigValue());
    return (cPtr == 0) ? null : new ContactCursor(cPtr, false);
  }

  /**
   * Search for contacts. The results are returned in a ContactCursor.
   * @param query
   * @return
   */
  public ContactCursor search(String query) {
    long cPtr = SecureContactsHelperJNI.SecureContactsController_search(swigCPtr, this, query);
    return (cPtr == 0) ? null : new ContactCursor(cPtr, false);
  }

  /**
   * Returns a ContactCursor with all entries found by the given ids
   * ordered by the given OrderBy type
   * @param order
   * @param ids
   * @return
   */
  public ContactCursor getEntriesByIds(OrderBy order, IdentifierList ids) {
    // order must not be null. A null ids list is passed to native code as address 0.
    long cPtr = SecureContactsHelperJNI.SecureContactsController_getEntriesByIds(swigCPtr, this, order.swigValue(), IdentifierList.getCPtr(ids), ids);
    return (cPtr == 0) ? null : new ContactCursor(cPtr, false);
  }

  /**
   * Delete a contact entry
   * @param entry
   */
  public void deleteEntry(SecureContactEntry entry) {
    // A null entry is passed to native code as address 0.
    SecureContactsHelperJNI.SecureContactsController_deleteEntry(swigCPtr, this, SecureContactEntry.getCPtr(entry), entry);
  }

  /**
   * Delete a number entry
   * @param entry
   */
  public void deleteNumber(SecureNumberEntry entry) {
    SecureContactsHelperJNI.SecureContactsController_deleteNumber(swigCPtr, this, SecureNumberEntry.getCPtr(entry), entry);
  }

  /**
   * Insert a new contact or update an existing one
   * @param entry
   */
  public void persistEntry(SecureContactEntry entry) {
    // Both inserting a new contact and updating an existing one go through this call.
    SecureContactsHelperJNI.SecureContactsController_persistEntry(swigCPtr, this, SecureContactEntry.getCPtr(entry), entry);
  }

  /**
   * Insert a new number or update an existing one
   * @param entry
   */
  public void persistNumber(SecureNumberEntry entry) {
    SecureContactsHelperJNI.SecureContactsController_persistNumber(swigCPtr, this, SecureNumberEntry.getCPtr(entry), entry);
  }

  /**
   * Get a contact entry by id
   * @param id
   * @return
   */
  public SecureContactEntry getEntryById(long id) {
    long cPtr = SecureContactsHelperJNI.SecureContactsController_getEntryById(swigCPtr, this, id);
    // A native address of 0 yields null. The returned entry does not own its native object, so
    // dropping or deleting it leaves that object alive.
    return (cPtr == 0) ? null : new SecureContactEntry(cPtr, false);
  }

  /**
   * Get a number entry by id
   * @param id
   * @return
   */
  public SecureNumberEntry getNumberById(long id) {
    long cPtr = SecureContactsHelperJNI.SecureContactsController_getNumberById(swigCPtr, this, id);
    // Same rule as getEntryById: 0 yields null, and the wrapper does not own the native number.
    return (cPtr == 0) ? null : new SecureNumberEntry(cPtr, false);
  }

  /**
   * Return a contact entry for a given first and last name or null if such a contact
   * does not exist
   * @param firstName
   * @param lastName
   * @return
   */
  public SecureContactEntry getEntryByName(String firstName, String lastName) {
    long cPtr = SecureContactsHelperJNI.SecureContactsController_getEntryByName(swigCPtr, this, firstName, lastName);
    return (cPtr == 0) ? null : new SecureContactEntry(cPtr, false);
  }

  /**
   * Return a contact entry for a msisdn or null if no such contact is
   * found.
   * @param msisdn
   * @return
   */
  public SecureContactEntry getEntryForMsisdn(String msisdn) {
    long cPtr = SecureContactsHelperJNI.SecureContactsController_getEntryForMsisdn(swigCPtr, this, msisdn);
    return (cPtr == 0) ? null : new SecureContactEntry(cPtr, false);
  }

  /**
   * Get number entry for a given msisdn or null if such an entry does not exist
   * @param msisdn
   * @return
   */
  public SecureNumberEntry getNumberForMsisdn(String msisdn) {
    long cPtr = SecureContactsHelperJNI.SecureContactsController_getNumberForMsisdn(swigCPtr, this, msisdn);
    return (cPtr == 0) ? null : new SecureNumberEntry(cPtr, false);
  }

  /**
   * Get a contact entry for a given SecureNumberEntry
   * @param entry
   * @return
   */
  public SecureContactEntry getEntryForNumber(SecureNumberEntry entry) {
    // A null entry is passed as address 0, and a missing contact comes back as null.
    long cPtr = SecureContactsHelperJNI.SecureContactsController_getEntryForNumber(swigCPtr, this, SecureNumberEntry.getCPtr(entry), entry);
    return (cPtr == 0) ? null : new SecureContactEntry(cPtr, false);
  }

  /**
   * Get all the available numbers for a given secure contact entry
   * @param contactEntry
   * @return
   */
  public NumberCursor getAllNumbersForContact(SecureContactEntry contactEntry) {
    long cPtr = SecureContactsHelperJNI.SecureContactsController_getAllNumbersForContact(swigCPtr, this, SecureContactEntry.getCPtr(contactEntry), contactEntry);
    return (cPtr == 0) ? null : new NumberCursor(cPtr, false);
  }

  /**
   * Get all the available numbers for a given contact id
   * @param contactId
   * @return
   */
  public NumberCursor getAllNumbersForContactId(long contactId) {
    long cPtr = SecureContactsHelperJNI.SecureContactsController_getAllNumbersForContactId(swigCPtr, this, contactId);
    return (cPtr == 0) ? null : new NumberCursor(cPtr, false);
  }

  /**
   * Delete a number entry for a given id
   * @param id
   */
  public void deleteNumberById(long id) {
    SecureContactsHelperJNI.SecureContactsController_deleteNumberById(swigCPtr, this, id);
  }

  /**
   * Delete a contact entry for a given id
   * @param id
   */
  public void deleteEntryById(long id) {
    SecureContactsHelperJNI.SecureContactsController_deleteEntryById(swigCPtr, this, id);
  }

  /**
   * Remove all number entries with a given list of ids
   * @param ids
   */
  public void deleteNumberByIds(IdentifierList ids) {
    // A null ids list is passed to native code as address 0.
    SecureContactsHelperJNI.SecureContactsController_deleteNumberByIds(swigCPtr, this, IdentifierList.getCPtr(ids), ids);
  }

  /**
   * Returns a cursor to access all valid contact entries.
   * @return
   */
  public ContactCursor getAllValidEntries() {
    long cPtr = SecureContactsHelperJNI.SecureContactsController_getAllValidEntries(swigCPtr, this);
    return (cPtr == 0) ? null : new ContactCursor(cPtr, false);
  }

  /**
   * Return the number of contacts
   * @return
   */
  public int getCount() {
    // The native count is returned as a Java int.
    return SecureContactsHelperJNI.SecureContactsController_getCount(swigCPtr, this);
  }
}
