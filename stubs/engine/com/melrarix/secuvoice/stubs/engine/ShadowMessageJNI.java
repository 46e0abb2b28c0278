/*
 * Stand-in for the native engine: Robolectric shadow of the secure message natives (MessageJNI):
 * one message store shared by every message controller. The work is done by Engine; messages to and
 * from peers go through RemoteSide.
 */
package com.melrarix.secuvoice.stubs.engine;

import com.melrarix.secuvoice.swig.common.IdentifierList;
import com.melrarix.secuvoice.swig.message.MessageController;
import com.melrarix.secuvoice.swig.message.MessageCursor;
import com.melrarix.secuvoice.swig.message.MessageEntry;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Routes the message natives to Engine, which ignores the controller handle, so every controller
 * shares one store. The setters store an empty string in place of null. Conversation counts,
 * mark-as-read and conversation deletion take the conversation from the given entry handle.
 * Contact and secure number are resolved from the msisdn on each call.
 */
@Implements(className = "com.melrarix.secuvoice.swig.message.MessageJNI", isInAndroidSdk = false)
public class ShadowMessageJNI {
    @Implementation
    protected static long MessageEntry_SWIGUpcast(long p) {
        return p;
    }

    @Implementation
    protected static long MessageCursor_SWIGUpcast(long p) {
        return p;
    }

    @Implementation
    protected static long MessageCursor_getEntry(long p, MessageCursor c) {
        return Engine.rowEntry(p);
    }

    @Implementation
    protected static long new_MessageEntry__SWIG_0() {
        return Engine.handle(new Engine.Message());
    }

    @Implementation
    protected static String MessageEntry_getMsisdn(long p, MessageEntry e) {
        return Engine.message(p).msisdn;
    }

    @Implementation
    protected static void MessageEntry_setMsisdn(long p, MessageEntry e, String v) {
        Engine.message(p).msisdn = v == null ? "" : v;
    }

    @Implementation
    protected static String MessageEntry_getE164(long p, MessageEntry e) {
        return Engine.message(p).e164;
    }

    @Implementation
    protected static long MessageEntry_getTime(long p, MessageEntry e) {
        return Engine.message(p).time;
    }

    @Implementation
    protected static String MessageEntry_getTextBase64(long p, MessageEntry e) {
        return Engine.message(p).text;
    }

    @Implementation
    protected static void MessageEntry_setTextBase64(long p, MessageEntry e, String v) {
        Engine.message(p).text = v == null ? "" : v;
    }

    @Implementation
    protected static int MessageEntry_getMessageStatus(long p, MessageEntry e) {
        return Engine.message(p).status;
    }

    @Implementation
    protected static boolean MessageEntry_isOutgoing(long p, MessageEntry e) {
        return Engine.message(p).outgoing;
    }

    @Implementation
    protected static boolean MessageEntry_isRead(long p, MessageEntry e) {
        return Engine.message(p).read;
    }

    @Implementation
    protected static long MessageEntry_getContactEntry(long p, MessageEntry e) {
        return Engine.contactOf(Engine.message(p).msisdn);
    }

    @Implementation
    protected static long MessageEntry_getSecureNumber(long p, MessageEntry e) {
        return Engine.secureNumberOf(Engine.message(p).msisdn);
    }

    @Implementation
    protected static void MessageController_sendMessage(long p, MessageController c, long q, MessageEntry e) {
        Engine.sendMessage(q);
    }

    @Implementation
    protected static long MessageController_getEntryById(long p, MessageController c, long id) {
        return Engine.messageById(id);
    }

    @Implementation
    protected static long MessageController_getMessageListEntries(long p, MessageController c) {
        return Engine.latestPerConversation();
    }

    @Implementation
    protected static long MessageController_getMessagesForPhoneNumber(long p, MessageController c, String number) {
        return Engine.conversationCursor(number);
    }

    @Implementation
    protected static int MessageController_getUnreadCount(long p, MessageController c) {
        return Engine.unreadCount();
    }

    @Implementation
    protected static int MessageController_getUnreadCountForConversation(long p, MessageController c, long q,
            MessageEntry e) {
        return Engine.countIn(q, false);
    }

    @Implementation
    protected static int MessageController_getReadCountForConversation(long p, MessageController c, long q,
            MessageEntry e) {
        return Engine.countIn(q, true);
    }

    @Implementation
    protected static void MessageController_markAsRead(long p, MessageController c, long q, MessageEntry e) {
        Engine.markRead(q);
    }

    @Implementation
    protected static void MessageController_deleteEntriesByIds(long p, MessageController c, long q, IdentifierList ids) {
        Engine.deleteMessages(Engine.ids(q).ids);
    }

    @Implementation
    protected static void MessageController_deleteConversation__SWIG_0(long p, MessageController c, long q,
            MessageEntry e) {
        Engine.deleteConversation(Engine.message(q).msisdn);
    }

    @Implementation
    protected static void MessageController_deleteAll(long p, MessageController c) {
        Engine.deleteAllMessages();
    }
}
