package com.melrarix.secuvoice.messages;

import java.util.List;

/**
 * Receives the identifiers of inserted, deleted and updated message entries.
 */
public interface MessageObserver {

	void onMessagesInserted(List<Long> entries);

	/**
	 * Deletions arrive as ids only, the same as inserts and updates.
	 */
	void onMessagesDeleted(List<Long> entries);

	void onMessagesUpdated(List<Long> entries);
}
