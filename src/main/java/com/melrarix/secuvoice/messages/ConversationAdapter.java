/*
 * Backs a list view with one row per message conversation, showing a date header, the time, the
 * display name, a preview of the last message and an unread/total count. updateConversation either
 * replaces the conversation with the same MSISDN in place or appends a new non-empty one, while
 * setConversations swaps in a whole list; both then notify the list view. getView compares each
 * row's day with the row above it, so a date header appears only where the day changes. The
 * inherited context field must be assigned before the first getView, because rows are inflated
 * from it.
 */
package com.melrarix.secuvoice.messages;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrarix.secuvoice.DateFormatUtils;
import com.melrarix.secuvoice.swig.message.MessageEntry;
import com.melrarix.secuvoice.vodafone.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.joda.time.DateTime;

public class ConversationAdapter extends BaseAdapter {

	private List conversations = new ArrayList();

	/**
	 * Scratch values for the day comparison in getView. Joda DateTime is immutable, so withMillis
	 * returns a new object that is stored back here.
	 */
	private DateTime currentDate = new DateTime();
	private DateTime previousDate = new DateTime();

	Context context;

	private static void setTextViewText(final int textViewId, final View parent, final String text) {
		((TextView) parent.findViewById(textViewId)).setText(text);
	}

	public void updateConversation(MessageConversation conversationUpdate) {
		MessageConversation old = null;
		// A conversation is matched by MSISDN, and a match is replaced in place so it keeps its
		// position. An empty conversation is never appended.
		for (Iterator conversation$iterator = conversations.iterator(); conversation$iterator.hasNext();) {
			MessageConversation c = (MessageConversation) conversation$iterator.next();
			if (c.getMsisdn().equals(conversationUpdate.getMsisdn())) {
				old = c;
				break;
			}
		}

		if (old != null) {
			// old came from this list, so indexOf finds it, and set keeps its position, so the row
			// does not move.
			int oldIndex = conversations.indexOf(old);
			conversations.set(oldIndex, conversationUpdate);
		} else if (!conversationUpdate.isEmpty()) {
			conversations.add(conversationUpdate);
		}

		notifyDataSetChanged();
	}

	/**
	 * The given list is stored by reference, not copied, so later updateConversation calls change
	 * the caller's list too.
	 */
	public void setConversations(List conversations) {
		this.conversations = conversations;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return conversations.size();
	}

	@Override
	public Object getItem(int position) {
		return conversations.get(position);
	}

	@Override
	public long getItemId(int position) {
		MessageConversation conv = (MessageConversation) conversations.get(position);
		return conv.getFirstEntry().getID();
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.li_conversation_item, parent, false);
		}

		LinearLayout dateLabel = (LinearLayout) view.findViewById(R.id.co_date_label);
		// Rows are recycled, so the header is made visible again first; otherwise a row that once
		// hid its header would keep it hidden.
		dateLabel.setVisibility(View.VISIBLE);

		boolean sameDay = false;
		MessageConversation currentConv = (MessageConversation) getItem(position);
		// The first row has no row above it, so it always shows its header.
		if (position > 0) {
			MessageConversation prevConv = (MessageConversation) getItem(position - 1);

			currentDate = currentDate.withMillis(currentConv.getTime());
			previousDate = previousDate.withMillis(prevConv.getTime());
			// Both day-of-year and year must match; without the year check, day 40 of two
			// different years would count as the same day.
			sameDay = currentDate.getDayOfYear() == previousDate.getDayOfYear() && currentDate.getYear() == previousDate.getYear();
		}

		/* Hide date label, if the previous one is on the same day */
		if (sameDay) {
			dateLabel.setVisibility(View.GONE);
		}

		MessageConversation conversation = (MessageConversation) getItem(position);

		// set Date string
		setTextViewText(R.id.tv_label_date, view, DateFormatUtils.formatRelativeDate(context, conversation.getTime()));

		// set Time string
		setTextViewText(R.id.tv_last_message_time, view, DateFormatUtils.formatTime(conversation.getTime()));

		// set Display name
		setTextViewText(R.id.tv_contact_name, view, conversation.getDisplayName());

		// set preview text
		MessageEntry entry = conversation.getLastEntry();

		// A conversation with no last entry shows no preview text.
		setTextViewText(R.id.tv_recent_message_preview, view, entry != null ? entry.getText() : null);

		int unseen = conversation.unreadCount;
		// The total adds read and unread messages; 2 unread and 5 read display as "(2/7)".
		int count = conversation.readCount + unseen;

		setTextViewText(R.id.tv_message_count, view, "(" + unseen + "/" + count + ")");

		return view;
	}
}
