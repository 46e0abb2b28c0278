package com.melrarix.secuvoice.messages;

/**
 * Builds ConversationListFragment2 with the arguments set.
 */
public final class ConversationBase extends org.androidannotations.api.builder.FragmentBuilder<ConversationBase, ConversationListFragment2> {

	@Override
	public final ConversationListFragment2 build() {
		ConversationListFragment2 fragment = new ConversationListFragment2();
		fragment.setArguments(this.args);
		return fragment;
	}
}
