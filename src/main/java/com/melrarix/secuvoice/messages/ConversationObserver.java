/*
 * Receives resolved message entries for inserts and updates, but only bare identifiers for
 * deletes.
 */
package com.melrarix.secuvoice.messages;

import com.melrarix.secuvoice.swig.message.MessageEntry;

import java.util.List;

public interface ConversationObserver {

	void onMessagesInserted(List<MessageEntry> entries);

	void onMessagesUpdated(List<MessageEntry> entries);

	void onMessagesDeleted(List<Long> entries);
}
