/*
 * Front end over the core message controller that also relays change events to conversation
 * observers. The message listener reports id lists to this store as a MessageObserver. Inserts and
 * updates are resolved into full entries by fetching each id from the controller, while deletes
 * pass the ids straight on to the notify methods. The controller is created lazily with the
 * listener, so messageListener must be set before its first use.
 */
package com.melrarix.secuvoice.messages;

import com.melrarix.secuvoice.melrarix.IdentifierListConverter;
import com.melrarix.secuvoice.swig.common.CommonEntry;
import com.melrarix.secuvoice.swig.common.Cursor;
import com.melrarix.secuvoice.swig.core.CoreHelper;
import com.melrarix.secuvoice.swig.message.MessageController;
import com.melrarix.secuvoice.swig.message.MessageEntry;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * This class is a front-end for all MessageEntries.
 */
public class MessageStore implements MessageObserver {

	private Set<ConversationObserver> observers = new HashSet<>();
	private static final String TAG = MessageStore.class.getSimpleName();

	IdentifierListConverter coreManager;

	private MessageController messageController;

	MessageListenerAdapter messageListener;

	/**
	 * Walks the cursor from its current position to the end, wrapping each row's native pointer in
	 * a new MessageEntry; capacity is sized from the cursor count.
	 */
	static List<MessageEntry> toEntries(Cursor cursor) {
		final List<MessageEntry> entries = new ArrayList<MessageEntry>(cursor.getCount());

		while (cursor.moveToNext()) {
			final CommonEntry entry = cursor.getEntry();
			entries.add(new MessageEntry(CommonEntry.getCPtr(entry), true));
		}

		return entries;
	}

	/**
	 * One controller lookup per id, so the result keeps the input's order and size.
	 */
	private List<MessageEntry> resolveEntries(List<Long> entries) {
		final List<MessageEntry> result = new ArrayList<MessageEntry>();

		for (int i = 0; i < entries.size(); i++) {
			long id = entries.get(i);

			MessageEntry entry = getMessageController().getEntryById(id);
			result.add(entry);
		}

		return result;
	}

  public final int getUnreadCount(MessageEntry messageEntry) {
    return getMessageController().getUnreadCountForConversation(messageEntry);
  }

	/**
	 * Created on the first call with the message listener and reused afterwards.
	 */
	public final MessageController getMessageController() {
		if (messageController == null) {
			messageController = CoreHelper.createMessageController(messageListener);
		}
		return messageController;
	}

	/**
	 * Registers this store with the listener on every call; the listener's set keeps a single
	 * copy.
	 */
	public final void addObserver(ConversationObserver observer) {
		messageListener.addObserver(this);
		observers.add(observer);
	}

	@Override
	public final void onMessagesInserted(List<Long> entries) {
		// Returning early when nobody listens skips the per-id controller lookups.
		if (observers == null || observers.isEmpty()) {
			return;
		}

		notifyInserted(resolveEntries(entries));
	}

	public final int getReadCount(MessageEntry messageEntry) {
		return getMessageController().getReadCountForConversation(messageEntry);
	}

	public final void removeObserver(ConversationObserver observer) {
		messageListener.addObserver(this);
		observers.remove(observer);
	}

	@Override
	public final void onMessagesDeleted(List<Long> entries) {
		if (observers == null || observers.isEmpty()) {
			return;
		}

		notifyDeleted(entries);
	}

	public final void markAsRead(MessageEntry messageEntry) {
		getMessageController().markAsRead(messageEntry);
	}

	@Override
	public final void onMessagesUpdated(List<Long> entries) {
		if (observers == null || observers.isEmpty()) {
			return;
		}

		notifyUpdated(resolveEntries(entries));
	}

	void notifyInserted(List<MessageEntry> entries) {
		for (ConversationObserver observer : observers) {
			observer.onMessagesInserted(entries);
		}
	}

	void notifyUpdated(List<MessageEntry> entries) {
		for (ConversationObserver observer : observers) {
			observer.onMessagesUpdated(entries);
		}
	}

	void notifyDeleted(List<Long> entries) {
		for (ConversationObserver observer : observers) {
			observer.onMessagesDeleted(entries);
		}
	}
}
