package com.melrarix.secuvoice.messages;

/**
 * Runnable that calls access$000 on the owner fragment.
 */
final class ConversationRunnable implements Runnable {

	final ConversationListFragment2 owner;

	ConversationRunnable(ConversationListFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		ConversationListFragment2.access$000(owner);
	}
}
