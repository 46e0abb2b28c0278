/*
 * Builds MessageConversation objects from the message store. loadConversation returns every
 * message for one phone number together with its read and unread counts. listConversations turns
 * each message-list entry into a one-message conversation; when that entry's secure contact has no
 * display name, it takes the name from the contact repository.
 */
package com.melrarix.secuvoice.messages;

import com.melrarix.secuvoice.contacts.ContactInfo;
import com.melrarix.secuvoice.contacts.ContactRepository;
import com.melrarix.secuvoice.swig.message.MessageEntry;
import com.melrarix.secuvoice.swig.securecontacts.SecureContactEntry;

import java.util.ArrayList;
import java.util.List;

public class MessageRepository {

    private static final String TAG = MessageRepository.class.getSimpleName();

    MessageStore store;
    ContactRepository contactResolver;

    public final MessageConversation loadConversation(String recipient) {
        List<MessageEntry> entries = MessageStore.toEntries(this.store.getMessageController().getMessagesForPhoneNumber(recipient));

        MessageConversation   conversation = new MessageConversation(entries);
        MessageEntry firstEntry = conversation.getFirstEntry();
        // The counts are set only when the conversation has a first entry; an empty conversation
        // keeps its defaults.
        if (firstEntry != null) {
            // The counts are read from the store using the conversation's first entry as the key.
            conversation.unreadCount = this.store.getUnreadCount(firstEntry);
            conversation.readCount   = this.store.getReadCount(firstEntry);
        }


        return conversation;
    }

    public final List<MessageConversation> listConversations() {
        List<MessageEntry> messages = MessageStore.toEntries(this.store.getMessageController().getMessageListEntries());

        List<MessageConversation> conversations = new ArrayList<MessageConversation>();

        for (MessageEntry entry : messages) {
            MessageConversation conv = new MessageConversation(entry);
            // The conversation is built from this entry, so its first entry is this same message.
            SecureContactEntry contactEntry = conv.getFirstEntry().getContactEntry();
            boolean hasName = contactEntry != null && contactEntry.getDisplayName() != null
                    &&  !contactEntry.getDisplayName().isEmpty();
            if (!hasName) {
                // The fallback lookup uses the entry's E.164 number. The name is kept only when it
                // is non-empty; otherwise displayName is left as it was.
                ContactInfo contact = this.contactResolver.getContactForNumber(entry.getE164());
                String name = contact.getDisplayName();
                if (name != null && !name.isEmpty()) {
                    conv.displayName = name;
                }
            }
            // Each listed conversation gets its read and unread counts from the store, keyed by
            // its single entry.
            conv.unreadCount = this.store.getUnreadCount(entry);
            conv.readCount   = this.store.getReadCount(entry);
            conversations.add(conv);
        }
        return conversations;
    }

}
