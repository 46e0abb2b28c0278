package com.melrarix.secuvoice.messages;

/**
 * Runnable that calls callSuperNotifyAdapter on the owner fragment.
 */
final class ConversationRunnable implements Runnable {

	final ConversationListFragment_ owner;

	ConversationRunnable(ConversationListFragment_ owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		ConversationListFragment_.callSuperNotifyAdapter(owner);
	}
}
