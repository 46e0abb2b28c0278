package com.melrarix.secuvoice.messages;

/**
 * Adds no members to its superclass.
 */
public final class ConversationBase extends org.androidannotations.api.a.c {
}
