/*
 * Opens the conversation screen for a tapped row: the adapter item at that position is cast to a
 * MessageConversation, and its number is passed to the home navigator along with the owning
 * fragment.
 */
package com.melrarix.secuvoice.messages;

import android.view.View;
import android.widget.AdapterView;

import com.melrarix.secuvoice.home.HomeNavigator;

final class ConversationItemClickListener implements AdapterView.OnItemClickListener {

	final ConversationListFragment_ owner;

	ConversationItemClickListener(ConversationListFragment_ owner) {
		this.owner = owner;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		MessageConversation conversation = (MessageConversation) parent.getAdapter().getItem(position);
		HomeNavigator.openConversation(owner, conversation.getMsisdn());
	}
}
