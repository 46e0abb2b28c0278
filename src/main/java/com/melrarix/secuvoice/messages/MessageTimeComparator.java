/*
 * Orders message entries by time, oldest first; equal times compare as equal.
 */
package com.melrarix.secuvoice.messages;

import com.melrarix.secuvoice.swig.message.MessageEntry;

import java.util.Comparator;

public final class MessageTimeComparator implements Comparator {

	final MessageConversation conversation;

	public MessageTimeComparator(MessageConversation conversation) {
		this.conversation = conversation;
	}

	@Override
	public final int compare(Object a, Object b) {
		MessageEntry first = (MessageEntry) a;
		MessageEntry second = (MessageEntry) b;

		// Returns -1 when a is earlier, 0 when the times match, 1 when a is later; times 5 and 9
		// give -1.
		return first.getTime() >= second.getTime() ? first.getTime() <= second.getTime() ? 0 : 1 : -1;
	}
}
