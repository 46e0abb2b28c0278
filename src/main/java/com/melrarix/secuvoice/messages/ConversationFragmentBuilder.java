package com.melrarix.secuvoice.messages;

import org.androidannotations.api.builder.FragmentBuilder;

public final class ConversationFragmentBuilder extends FragmentBuilder {

	/**
	 * Returns the subclass carrying the builder's arguments, which onCreate reads.
	 */
	public final ConversationFragment build() {
		ConversationFragment2 fragment = new ConversationFragment2();
		fragment.setArguments(this.args);
		return fragment;
	}
}
