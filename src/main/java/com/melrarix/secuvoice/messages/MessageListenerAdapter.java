/*
 * Adapts core message listener callbacks to MessageObserver. Each batch of inserted, updated or
 * deleted ids arrives as an IdentifierList, is copied into a List of Long and passed to every
 * registered observer. The single-id callbacks are deprecated and do nothing.
 */
package com.melrarix.secuvoice.messages;

import com.melrarix.secuvoice.swig.common.IdentifierList;
import com.melrarix.secuvoice.swig.message.BaseMessageListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MessageListenerAdapter extends BaseMessageListener {

    private static final String tag = MessageListenerAdapter.class.getSimpleName();

	/**
	 * A set, so adding the same observer twice registers it once; delivery order is unspecified.
	 */
	private Set<MessageObserver> observers = new HashSet<MessageObserver>();

	/**
	 * Called inside each observer loop, so every observer gets its own fresh copy of the ids.
	 */
	private static List<Long> toLongList(IdentifierList list) {
		final List<Long> longList = new ArrayList<Long>();

		for (int i = 0; i < list.size(); i++) {
			long value = list.get(i);
			longList.add(value);
		}

		return longList;
	}

	public final void addObserver(MessageObserver observer) {
		observers.add(observer);
	}

	@Override
	@Deprecated
	public void onMessageDelete(long id) {
	}

	@Override
	public void onMessageEntriesDeleted(IdentifierList entries) {
		for (MessageObserver observer : observers) {
			observer.onMessagesDeleted(toLongList(entries));
		}
	}

	@Override
	public void onMessageEntriesInserted(IdentifierList entries) {
		for (MessageObserver observer : observers) {
			observer.onMessagesInserted(toLongList(entries));
		}
	}

	@Override
	public void onMessageEntriesUpdated(IdentifierList entries) {
		for (MessageObserver observer : observers) {
			observer.onMessagesUpdated(toLongList(entries));
		}
    }

	@Override
	@Deprecated
	public void onMessageInsert(long id) {
	}

	@Override
	@Deprecated
	public void onMessageUpdate(long id) {
	}
}
