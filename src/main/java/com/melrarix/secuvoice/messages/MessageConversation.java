package com.melrarix.secuvoice.messages;

import com.melrarix.secuvoice.swig.message.MessageEntry;
import com.melrarix.secuvoice.swig.securecontacts.SecureContactEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Groups message entries. Number and display name are derived lazily from the first entry.
 */
public final class MessageConversation {

	String displayName;

	int readCount;
	int unreadCount;

	private String msisdn;

	/**
	 * List of entries in a MessageConversation.
	 */
	List<MessageEntry> entries = new ArrayList<MessageEntry>();

	public MessageConversation(MessageEntry entry) {
		this.entries = new ArrayList<MessageEntry>();
		entries.add(entry);
	}

	/**
	 * The given list is kept as is, not copied.
	 */
	public MessageConversation(List<MessageEntry> entries) {
		this.entries = entries;
	}

	public MessageEntry getFirstEntry() {
		return (entries != null && !entries.isEmpty()) ? (MessageEntry) entries.get(0) : null;
	}

	/**
	 * A null or empty list gives null. Otherwise position must be within the list.
	 */
	public MessageEntry getEntry(int position) {
		return (entries != null && !entries.isEmpty()) ? (MessageEntry) entries.get(position) : null;
	}

	MessageEntry getLastEntry() {
		return (entries != null && !entries.isEmpty()) ? (MessageEntry) entries.get(entries.size() - 1) : null;
	}

	/**
	 * A conversation's time is that of its last entry, or 0 with no entries.
	 */
	public long getTime() {
		final MessageEntry entry = getLastEntry();

		return (entry != null) ? entry.getTime() : 0;
	}

	public String getMsisdn() {
		// The number is cached once found. While it is still empty, each call looks again.
		if (msisdn == null || msisdn.isEmpty()) {
			msisdn = "";
			final MessageEntry entry = getFirstEntry();
			if (entry != null)
				msisdn = entry.getMsisdn();
		}

		return msisdn;
	}

	public String getDisplayName() {
		// Computed once: the contact's display name, else the number, else empty. An empty result
		// is cached too.
		if (this.displayName == null) {
			this.displayName = "";
			final MessageEntry entry = getFirstEntry();
			if (entry != null) {
				final SecureContactEntry contactEntry = entry.getContactEntry();

				if ((contactEntry != null) && (contactEntry.getDisplayName() != null)
						&& (!contactEntry.getDisplayName().isEmpty())) {
					this.displayName = contactEntry.getDisplayName();
				}
				if (displayName.isEmpty() && entry.getMsisdn() != null && !entry.getMsisdn().isEmpty()) {
					this.displayName = entry.getMsisdn();
				}
			}
		}
		return this.displayName;
	}

	/**
	 * Returns true if no message entry is available in this MessageConversation.
	 * 
	 * @return true if no message entry is available
	 */
  public boolean isEmpty() {
    return (getLastEntry() == null);
	}

	/**
	 * Replaces the entry with the same ID, or adds it, and keeps the entries in time order.
	 */
	public void upsert(MessageEntry entry) {
		removeById(entry.getID());
		entries.add(entry);
		Collections.sort(entries, new MessageTimeComparator(this));
	}

	public void removeById(long id) {
		for (Iterator<MessageEntry> it = entries.iterator(); it.hasNext();) {
			if (it.next().getID() == id) {
				it.remove();
			}
		}
	}

	/**
	 * Returns the number of entries, or the read and unread counts when no entries are loaded.
	 */
	public int size() {
		// With no loaded entries, the stored counts are used. For example 2 read plus 3 unread
		// gives 5.
		return (entries != null && !entries.isEmpty()) ? entries.size() : (unreadCount + readCount);
	}
}
