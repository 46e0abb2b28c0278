package com.melrarix.secuvoice.messages;

/**
 * Runnable that calls callSuperNotifyAdapter on the owner fragment.
 */
final class ConversationRunnable implements Runnable {

	final ConversationListFragment2 owner;

	ConversationRunnable(ConversationListFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		ConversationListFragment2.callSuperNotifyAdapter(owner);
	}
}
