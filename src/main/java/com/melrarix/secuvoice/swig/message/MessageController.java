/*
 * Exposes a native message store through these calls: querying messages as cursors or single
 * entries, counting all, unread and read messages, marking messages read, saving drafts, sending,
 * updating status, and deleting by entry, conversation, id list or everything. Each call forwards
 * the held native pointer and this object to MessageJNI. Entries and id lists are passed as their
 * own native pointers, and MessageStatus values as their integer codes. Returned cursors and
 * entries are wrapped without ownership, so disposing those wrappers leaves the native objects
 * alive. delete() zeroes the pointer, so it must be the last call made on a controller.
 */
package com.melrarix.secuvoice.swig.message;

import com.melrarix.secuvoice.swig.common.IdentifierList;

public class MessageController {
  /**
   * Native controller address, zero after delete().
   */
  private long swigCPtr;
  protected boolean swigCMemOwn;

  /**
   * cMemoryOwn decides whether delete() and finalize free the native controller or only forget the
   * pointer.
   */
  public MessageController(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(MessageController obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Synchronized so concurrent deletes free the native object at most once. After the first call
   * the pointer is 0 and further calls return at once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        MessageJNI.delete_MessageController(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void deleteAll() {
    MessageJNI.MessageController_deleteAll(swigCPtr, this);
  }

  public void deleteConversation(MessageEntry ref_entry) {
    // A null entry is passed as pointer 0, because getCPtr maps null to 0.
    MessageJNI.MessageController_deleteConversation__SWIG_0(swigCPtr, this, MessageEntry.getCPtr(ref_entry), ref_entry);
  }

  /**
   * Overload that names the conversation by its identifier string instead of by a member entry.
   */
  public void deleteConversation(String conversationIdentifier) {
    MessageJNI.MessageController_deleteConversation__SWIG_1(swigCPtr, this, conversationIdentifier);
  }

  public void deleteConversationEntriesByIds(IdentifierList ref_identifiers) {
    // deleteConversationEntriesByIds and deleteEntriesByIds take the same arguments but go to
    // different native calls.
    MessageJNI.MessageController_deleteConversationEntriesByIds(swigCPtr, this, IdentifierList.getCPtr(ref_identifiers), ref_identifiers);
  }

  public void deleteEntriesByIds(IdentifierList ref_identifiers) {
    MessageJNI.MessageController_deleteEntriesByIds(swigCPtr, this, IdentifierList.getCPtr(ref_identifiers), ref_identifiers);
  }

  public void deleteMessage(MessageEntry ref_messageEntry) {
    MessageJNI.MessageController_deleteMessage(swigCPtr, this, MessageEntry.getCPtr(ref_messageEntry), ref_messageEntry);
  }

  /**
   * Lets the garbage collector free a native controller this object still owns. An explicit
   * delete() beforehand makes this a no-op.
   */
  protected void finalize() {
    delete();
  }

  public MessageCursor getAllMessageListEntriesOrderByAsc() {
    long cPtr = MessageJNI.MessageController_getAllMessageListEntriesOrderByAsc(swigCPtr, this);
    // A zero native pointer means no result and becomes null. Otherwise the cursor is wrapped with
    // ownership false, so its delete() will not free the native cursor.
    return (cPtr == 0) ? null : new MessageCursor(cPtr, false);
  }

  public MessageCursor getAllMessagesForPhoneNumberOrderByDesc(String conversationIdentifier) {
    long cPtr = MessageJNI.MessageController_getAllMessagesForPhoneNumberOrderByDesc(swigCPtr, this, conversationIdentifier);
    return (cPtr == 0) ? null : new MessageCursor(cPtr, false);
  }

  public MessageCursor getAllPartialMessageListEntriesOrderByAsc() {
    long cPtr = MessageJNI.MessageController_getAllPartialMessageListEntriesOrderByAsc(swigCPtr, this);
    return (cPtr == 0) ? null : new MessageCursor(cPtr, false);
  }

  /**
   * Counts come straight from native as int, with no caching on the Java side.
   */
  public int getCount() {
    return MessageJNI.MessageController_getCount(swigCPtr, this);
  }

  public int getCountForConversation(MessageEntry ref_messageEntry) {
    return MessageJNI.MessageController_getCountForConversation(swigCPtr, this, MessageEntry.getCPtr(ref_messageEntry), ref_messageEntry);
  }

  public MessageCursor getEntriesByIds(IdentifierList ref_identifiers) {
    long cPtr = MessageJNI.MessageController_getEntriesByIds(swigCPtr, this, IdentifierList.getCPtr(ref_identifiers), ref_identifiers);
    return (cPtr == 0) ? null : new MessageCursor(cPtr, false);
  }

  public MessageEntry getEntryById(long id) {
    long cPtr = MessageJNI.MessageController_getEntryById(swigCPtr, this, id);
    // If native returns 0 for this id, callers get null rather than an empty MessageEntry and must
    // check before use.
    return (cPtr == 0) ? null : new MessageEntry(cPtr, false);
  }

  public MessageEntry getLastMessageForPhonenumber(String phonenumber) {
    long cPtr = MessageJNI.MessageController_getLastMessageForPhonenumber(swigCPtr, this, phonenumber);
    return (cPtr == 0) ? null : new MessageEntry(cPtr, false);
  }

  public MessageCursor getMessageListEntries() {
    long cPtr = MessageJNI.MessageController_getMessageListEntries(swigCPtr, this);
    return (cPtr == 0) ? null : new MessageCursor(cPtr, false);
  }

  public MessageCursor getMessageListEntriesOrderByAsc() {
    long cPtr = MessageJNI.MessageController_getMessageListEntriesOrderByAsc(swigCPtr, this);
    return (cPtr == 0) ? null : new MessageCursor(cPtr, false);
  }

  public MessageCursor getMessagesForConversation(MessageEntry ref_messageEntry) {
    long cPtr = MessageJNI.MessageController_getMessagesForConversation(swigCPtr, this, MessageEntry.getCPtr(ref_messageEntry), ref_messageEntry);
    return (cPtr == 0) ? null : new MessageCursor(cPtr, false);
  }

  public MessageCursor getMessagesForPhoneNumber(String conversationIdentifier) {
    long cPtr = MessageJNI.MessageController_getMessagesForPhoneNumber(swigCPtr, this, conversationIdentifier);
    return (cPtr == 0) ? null : new MessageCursor(cPtr, false);
  }

  public MessageCursor getMessagesForStatus(MessageStatus status) {
    // status.swigValue() is evaluated before the native call, so a null status throws
    // NullPointerException on the Java side.
    long cPtr = MessageJNI.MessageController_getMessagesForStatus(swigCPtr, this, status.swigValue());
    return (cPtr == 0) ? null : new MessageCursor(cPtr, false);
  }

  public MessageCursor getPartialEntriesByIds(IdentifierList ref_identifiers) {
    long cPtr = MessageJNI.MessageController_getPartialEntriesByIds(swigCPtr, this, IdentifierList.getCPtr(ref_identifiers), ref_identifiers);
    return (cPtr == 0) ? null : new MessageCursor(cPtr, false);
  }

  public MessageCursor getPartialEntriesForPhoneNumber(String conversationIdentifier) {
    long cPtr = MessageJNI.MessageController_getPartialEntriesForPhoneNumber(swigCPtr, this, conversationIdentifier);
    return (cPtr == 0) ? null : new MessageCursor(cPtr, false);
  }

  public MessageCursor getPartialMessageListEntriesOrderByAsc() {
    long cPtr = MessageJNI.MessageController_getPartialMessageListEntriesOrderByAsc(swigCPtr, this);
    return (cPtr == 0) ? null : new MessageCursor(cPtr, false);
  }

  public int getReadCountForConversation(MessageEntry ref_messageEntry) {
    return MessageJNI.MessageController_getReadCountForConversation(swigCPtr, this, MessageEntry.getCPtr(ref_messageEntry), ref_messageEntry);
  }

  public MessageCursor getTextMessagesForStatus(MessageStatus status) {
    long cPtr = MessageJNI.MessageController_getTextMessagesForStatus(swigCPtr, this, status.swigValue());
    return (cPtr == 0) ? null : new MessageCursor(cPtr, false);
  }

  public int getUnreadCount() {
    return MessageJNI.MessageController_getUnreadCount(swigCPtr, this);
  }

  public int getUnreadCountForConversation(MessageEntry ref_messageEntry) {
    return MessageJNI.MessageController_getUnreadCountForConversation(swigCPtr, this, MessageEntry.getCPtr(ref_messageEntry), ref_messageEntry);
  }

  public void markAllAsRead() {
    MessageJNI.MessageController_markAllAsRead(swigCPtr, this);
  }

  public void markAsRead(MessageEntry ref_messageEntry) {
    MessageJNI.MessageController_markAsRead(swigCPtr, this, MessageEntry.getCPtr(ref_messageEntry), ref_messageEntry);
  }

  public void markEntriesAsReadByIds(IdentifierList ref_identifiers) {
    MessageJNI.MessageController_markEntriesAsReadByIds(swigCPtr, this, IdentifierList.getCPtr(ref_identifiers), ref_identifiers);
  }

  public void saveDraftMessage(MessageEntry ref_entry) {
    // Saving a draft and sending both hand over the entry's native pointer, not a copy made here.
    MessageJNI.MessageController_saveDraftMessage(swigCPtr, this, MessageEntry.getCPtr(ref_entry), ref_entry);
  }

  public void sendMessage(MessageEntry messageEntry) {
    MessageJNI.MessageController_sendMessage(swigCPtr, this, MessageEntry.getCPtr(messageEntry), messageEntry);
  }

  public void updateMessageStatusByEntryId(long messageEntryId, MessageStatus status) {
    // Unlike markAsRead, the entry is named by id alone, so no MessageEntry wrapper is needed.
    MessageJNI.MessageController_updateMessageStatusByEntryId(swigCPtr, this, messageEntryId, status.swigValue());
  }

}
