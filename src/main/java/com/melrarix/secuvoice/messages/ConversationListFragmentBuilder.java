/*
 * Creates a ConversationListFragment_ and gives it the arguments collected in this builder.
 */
package com.melrarix.secuvoice.messages;

/**
 * Builds ConversationListFragment_ with the arguments set.
 */
public final class ConversationListFragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder<ConversationListFragmentBuilder, ConversationListFragment_> {

	@Override
	public final ConversationListFragment_ build() {
		ConversationListFragment_ fragment = new ConversationListFragment_();
		// Attached before returning, so onCreate can read them through getArguments.
		fragment.setArguments(this.args);
		return fragment;
	}
}
