/*
 * Builds a ConversationFragment_ that carries the builder's collected argument bundle.
 */
package com.melrarix.secuvoice.messages;

import org.androidannotations.api.builder.FragmentBuilder;

public final class ConversationFragmentBuilder extends FragmentBuilder {

	public final ConversationFragment build() {
		ConversationFragment_ fragment = new ConversationFragment_();
		fragment.setArguments(this.args);
		return fragment;
	}
}
