package com.melrarix.secuvoice.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.melrarix.secuvoice.call.BaseCallFragment;
import com.melrarix.secuvoice.calllog.CallLogDetailsFragment;
import com.melrarix.secuvoice.contacts.ContactDetailsFragment_;
import com.melrarix.secuvoice.contacts.ContactInfo;
import com.melrarix.secuvoice.messages.ConversationFragmentBuilder;
import com.melrarix.secuvoice.swig.calllog.CallLogEntry;

/**
 * Opens screens inside the home screen's workflow fragment. A new screen replaces the calling one
 * in the same container of the parent's child fragment manager and goes onto its back stack, so
 * back returns to the caller.
 */
public class HomeNavigator {

    public static void showFragment(final Fragment from, final Fragment to) {
        from.getFragmentManager().beginTransaction().replace(from.getId(), to).addToBackStack(null).commit();
    }

    public static void navigateTo(final Fragment from, final Fragment to) {
        showFragment(from, to);
    }

    /**
     * An empty number opens an empty conversation to compose a new message.
     */
    public static void openConversation(final Fragment from, final String msisdn) {
        final ConversationFragmentBuilder builder = new ConversationFragmentBuilder();
        builder.arg("phoneNumber", msisdn);
        showFragment(from, builder.build());
    }

    public static void messageContact(final Fragment from, final String msisdn) {
        openConversation(from, msisdn);
    }

    public static void showContact(final Fragment from, final ContactInfo contact) {
        final Bundle args = new Bundle();
        args.putSerializable("contact", contact);
        final ContactDetailsFragment_ details = new ContactDetailsFragment_();
        details.setArguments(args);
        showFragment(from, details);
    }

    public static void openCallInfo(final Fragment from, final CallLogEntry entry) {
        final Bundle args = new Bundle();
        args.putSerializable("callLogEntry", entry);
        final CallLogDetailsFragment details = new CallLogDetailsFragment();
        details.setArguments(args);
        showFragment(from, details);
    }

    /**
     * The contact details' message row: opens the conversation with the chosen number.
     */
    public static void startCall(final BaseCallFragment from, final String msisdn) {
        openConversation(from, msisdn);
    }
}
