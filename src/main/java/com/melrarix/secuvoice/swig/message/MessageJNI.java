/*
 * Declares the static native entry points through which Java proxies reach the native
 * message-controller, listener, entry and cursor objects. It also holds the static callbacks that
 * native code uses to reach Java listeners. Each instance call takes the raw native address first
 * and then the Java proxy it belongs to, and object arguments are passed the same way, as an
 * address plus its proxy. Methods returning long hand back a native address for the caller to
 * wrap, and the delete_ methods release one. Native code calls the SwigDirector_ methods to
 * forward listener events into Java overrides of BaseMessageListener.
 */
package com.melrarix.secuvoice.swig.message;

import com.melrarix.secuvoice.swig.common.CommonEntry;
import com.melrarix.secuvoice.swig.common.IdentifierList;

public class MessageJNI {
  /**
   * Controller calls take the controller's native address and its proxy; the read-state changes
   * come first, then the read, unread and total counts, which return plain ints.
   */
  public final static native void MessageController_markAsRead(long cPtr, MessageController self, long entryPtr, MessageEntry entry);
  public final static native void MessageController_markAllAsRead(long cPtr, MessageController self);
  public final static native void MessageController_markEntriesAsReadByIds(long cPtr, MessageController self, long idsPtr, IdentifierList ids);
  public final static native int MessageController_getReadCountForConversation(long cPtr, MessageController self, long entryPtr, MessageEntry entry);
  public final static native int MessageController_getUnreadCount(long cPtr, MessageController self);
  public final static native int MessageController_getUnreadCountForConversation(long cPtr, MessageController self, long entryPtr, MessageEntry entry);
  public final static native int MessageController_getCountForConversation(long cPtr, MessageController self, long entryPtr, MessageEntry entry);
  public final static native void MessageController_deleteAll(long cPtr, MessageController self);
  public final static native void MessageController_deleteMessage(long cPtr, MessageController self, long entryPtr, MessageEntry entry);
  public final static native void MessageController_deleteEntriesByIds(long cPtr, MessageController self, long idsPtr, IdentifierList ids);
  /**
   * The __SWIG_0 and __SWIG_1 suffixes separate the two deleteConversation overloads: one picks
   * the conversation by a message entry, the other by a phone number string.
   */
  public final static native void MessageController_deleteConversation__SWIG_0(long cPtr, MessageController self, long entryPtr, MessageEntry entry);
  public final static native void MessageController_deleteConversation__SWIG_1(long cPtr, MessageController self, String phoneNumber);
  public final static native void MessageController_deleteConversationEntriesByIds(long cPtr, MessageController self, long idsPtr, IdentifierList ids);
  /**
   * Lookups return a native address rather than a Java list, and the caller wraps it; the Partial
   * variants are separate native queries over the same identifiers.
   */
  public final static native long MessageController_getEntriesByIds(long cPtr, MessageController self, long idsPtr, IdentifierList ids);
  public final static native long MessageController_getPartialEntriesByIds(long cPtr, MessageController self, long idsPtr, IdentifierList ids);
  public final static native long MessageController_getMessageListEntries(long cPtr, MessageController self);
  public final static native long MessageController_getMessageListEntriesOrderByAsc(long cPtr, MessageController self);
  public final static native long MessageController_getAllMessageListEntriesOrderByAsc(long cPtr, MessageController self);
  public final static native long MessageController_getAllMessagesForPhoneNumberOrderByDesc(long cPtr, MessageController self, String phoneNumber);
  public final static native long MessageController_getPartialMessageListEntriesOrderByAsc(long cPtr, MessageController self);
  public final static native long MessageController_getAllPartialMessageListEntriesOrderByAsc(long cPtr, MessageController self);
  public final static native long MessageController_getMessagesForConversation(long cPtr, MessageController self, long entryPtr, MessageEntry entry);
  public final static native long MessageController_getLastMessageForPhonenumber(long cPtr, MessageController self, String phoneNumber);
  /**
   * Status arrives as a plain int; MessageStatus converts between its constants and such ints
   * through swigValue() and swigToEnum().
   */
  public final static native long MessageController_getMessagesForStatus(long cPtr, MessageController self, int status);
  public final static native long MessageController_getTextMessagesForStatus(long cPtr, MessageController self, int status);
  public final static native long MessageController_getMessagesForPhoneNumber(long cPtr, MessageController self, String phoneNumber);
  public final static native long MessageController_getPartialEntriesForPhoneNumber(long cPtr, MessageController self, String phoneNumber);
  public final static native int MessageController_getCount(long cPtr, MessageController self);
  public final static native long MessageController_getEntryById(long cPtr, MessageController self, long entryId);
  /**
   * Sending and saving a draft both hand over the entry as an address plus its proxy, while the
   * status update names the entry by its long identifier and an int status.
   */
  public final static native void MessageController_sendMessage(long cPtr, MessageController self, long entryPtr, MessageEntry entry);
  public final static native void MessageController_saveDraftMessage(long cPtr, MessageController self, long entryPtr, MessageEntry entry);
  public final static native void MessageController_updateMessageStatusByEntryId(long cPtr, MessageController self, long entryId, int status);
  /**
   * Destruction takes only the native address and releases that controller, so the proxy must not
   * use that address afterwards.
   */
  public final static native void delete_MessageController(long cPtr);
  public final static native void BaseMessageListener_onMessageInsert(long cPtr, BaseMessageListener self, long cursor);
  public final static native void BaseMessageListener_onMessageUpdate(long cPtr, BaseMessageListener self, long cursor);
  public final static native void BaseMessageListener_onMessageDelete(long cPtr, BaseMessageListener self, long cursor);
  public final static native void BaseMessageListener_onMessageEntriesInserted(long cPtr, BaseMessageListener self, long idsPtr, IdentifierList ids);
  /**
   * Each batch callback has a SwigExplicitBaseMessageListener twin that runs the native base
   * implementation directly instead of dispatching to a Java override, so a Java subclass can call
   * its superclass without looping back into itself.
   */
  public final static native void BaseMessageListener_onMessageEntriesInsertedSwigExplicitBaseMessageListener(long cPtr, BaseMessageListener self, long idsPtr, IdentifierList ids);
  public final static native void BaseMessageListener_onMessageEntriesUpdated(long cPtr, BaseMessageListener self, long idsPtr, IdentifierList ids);
  public final static native void BaseMessageListener_onMessageEntriesUpdatedSwigExplicitBaseMessageListener(long cPtr, BaseMessageListener self, long idsPtr, IdentifierList ids);
  public final static native void BaseMessageListener_onMessageEntriesDeleted(long cPtr, BaseMessageListener self, long idsPtr, IdentifierList ids);
  public final static native void BaseMessageListener_onMessageEntriesDeletedSwigExplicitBaseMessageListener(long cPtr, BaseMessageListener self, long idsPtr, IdentifierList ids);
  /**
   * Creates a native listener and returns its address; director_connect below links that native
   * object to a Java instance so its events can be forwarded through the SwigDirector_ methods.
   */
  public final static native long new_BaseMessageListener();
  public final static native void delete_BaseMessageListener(long cPtr);
  /**
   * mem_own says whether Java owns the native listener, and weak_global whether the native side
   * holds the Java object by a weak rather than a strong global reference.
   */
  public final static native void BaseMessageListener_director_connect(BaseMessageListener obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void BaseMessageListener_change_ownership(BaseMessageListener obj, long cptr, boolean take_or_release);
  /**
   * Entry fields are read and written one native call at a time, with strings, ints, booleans and
   * a long time value crossing the boundary by value.
   */
  public final static native String MessageEntry_getMsisdn(long cPtr, MessageEntry self);
  public final static native void MessageEntry_setMsisdn(long cPtr, MessageEntry self, String msisdn);
  public final static native String MessageEntry_getE164(long cPtr, MessageEntry self);
  public final static native void MessageEntry_setE164(long cPtr, MessageEntry self, String e164);
  public final static native long MessageEntry_getTime(long cPtr, MessageEntry self);
  public final static native void MessageEntry_setTime(long cPtr, MessageEntry self, long time);
  public final static native String MessageEntry_getEncryptedText(long cPtr, MessageEntry self);
  public final static native void MessageEntry_setEncryptedText(long cPtr, MessageEntry self, String encryptedText);
  public final static native String MessageEntry_getTextBase64(long cPtr, MessageEntry self);
  public final static native void MessageEntry_setTextBase64(long cPtr, MessageEntry self, String textBase64);
  public final static native int MessageEntry_getMessageType(long cPtr, MessageEntry self);
  public final static native void MessageEntry_setMessageType(long cPtr, MessageEntry self, int messageType);
  public final static native int MessageEntry_getMessageStatus(long cPtr, MessageEntry self);
  public final static native void MessageEntry_setMessageStatus(long cPtr, MessageEntry self, int messageStatus);
  public final static native int MessageEntry_getCertVerificationResult(long cPtr, MessageEntry self);
  public final static native void MessageEntry_setCertVerificationResult(long cPtr, MessageEntry self, int result);
  public final static native boolean MessageEntry_isOutgoing(long cPtr, MessageEntry self);
  public final static native void MessageEntry_setOutgoing(long cPtr, MessageEntry self, boolean outgoing);
  public final static native boolean MessageEntry_isRead(long cPtr, MessageEntry self);
  public final static native void MessageEntry_setRead(long cPtr, MessageEntry self, boolean read);
  /**
   * Nested entries come back as native addresses of CommonEntry objects, and the setters take such
   * an address together with its proxy.
   */
  public final static native long MessageEntry_getSecureNumber(long cPtr, MessageEntry self);
  public final static native void MessageEntry_setSecureNumber(long cPtr, MessageEntry self, long secureNumberPtr, CommonEntry secureNumber);
  public final static native long MessageEntry_getContactEntry(long cPtr, MessageEntry self);
  public final static native void MessageEntry_setContactEntry(long cPtr, MessageEntry self, long contactEntryPtr, CommonEntry contactEntry);
  public final static native String MessageEntry_getIdentity(long cPtr, MessageEntry self);
  public final static native void MessageEntry_setIdentity(long cPtr, MessageEntry self, String identity);
  /**
   * store returns the entry's state as a String, and restore takes a String and loads it into an
   * existing entry.
   */
  public final static native String MessageEntry_store(long cPtr, MessageEntry self);
  public final static native void MessageEntry_restore(long cPtr, MessageEntry self, String data);
  /**
   * The default constructor returns a fresh entry address; the copy constructor further down takes
   * the source entry's address and proxy.
   */
  public final static native long new_MessageEntry__SWIG_0();
  public final static native long MessageEntry_SWIGUpcast(long cPtr);
  public final static native void delete_MessageEntry(long cPtr);
  /**
   * A cursor yields the native address of its current entry; its own upcast and delete mirror the
   * entry's.
   */
  public final static native long MessageCursor_getEntry(long cPtr, MessageCursor self);
  public final static native long MessageCursor_SWIGUpcast(long cPtr);
  public final static native void delete_MessageCursor(long cPtr);
  public final static native long new_MessageEntry__SWIG_1(long otherPtr, MessageEntry other);

  static {
    // Runs swig_module_init once when the class is initialized, before any native method of this
    // class can be called.
    swig_module_init();
  }

  /**
   * Native code calls these static methods to deliver an event to the given Java listener; the
   * single-entry events pass the cursor along as a raw native address, untouched.
   */
  public static void SwigDirector_BaseMessageListener_onMessageInsert(BaseMessageListener jself, long cursor) {
    jself.onMessageInsert(cursor);
  }

  public static void SwigDirector_BaseMessageListener_onMessageUpdate(BaseMessageListener jself, long cursor) {
    jself.onMessageUpdate(cursor);
  }

  public static void SwigDirector_BaseMessageListener_onMessageDelete(BaseMessageListener jself, long cursor) {
    jself.onMessageDelete(cursor);
  }

  public static void SwigDirector_BaseMessageListener_onMessageEntriesInserted(BaseMessageListener jself, long identifiers) {
    // Batch events wrap the native identifier list in a new IdentifierList with the false flag,
    // which under SWIG's proxy convention means the wrapper does not own the list and does not
    // free it.
    jself.onMessageEntriesInserted(new IdentifierList(identifiers, false));
  }

  public static void SwigDirector_BaseMessageListener_onMessageEntriesUpdated(BaseMessageListener jself, long identifiers) {
    jself.onMessageEntriesUpdated(new IdentifierList(identifiers, false));
  }

  public static void SwigDirector_BaseMessageListener_onMessageEntriesDeleted(BaseMessageListener jself, long identifiers) {
    jself.onMessageEntriesDeleted(new IdentifierList(identifiers, false));
  }

  /**
   * Declared private, it is reached only from the static initializer above.
   */
  private final static native void swig_module_init();
}
