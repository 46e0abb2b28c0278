/*
 * Shows one conversation's messages in a list, with a recipient view, a text input and a send
 * button, and keeps that list in step with the message store. On resume it reloads the
 * conversation when the key store is unlocked, subscribes to key-store, registration and store
 * events, and hands the notification helper the current secure number; onPause undoes each of
 * these. Store callbacks merge inserted, updated or deleted messages into the held conversation
 * and re-bind the adapter. A contextual action mode over the checked rows offers delete through a
 * yes/no dialog, copy and forward. The recipient is resolved from the override fields first, then
 * from secure contacts, then from the contact repository.
 */
package com.melrarix.secuvoice.messages;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.melrarix.secuvoice.ForwardingFragment;
import com.melrarix.secuvoice.SecuVOICE;
import com.melrarix.secuvoice.contacts.ContactInfo;
import com.melrarix.secuvoice.contacts.ContactRepository;
import com.melrarix.secuvoice.contacts.DialogResultListener;
import com.melrarix.secuvoice.contacts.SecureContactNumber;
import com.melrarix.secuvoice.contacts.SecureContactsListener;
import com.melrarix.secuvoice.customui.BaseYesNoDialogFragment;
import com.melrarix.secuvoice.customui.ContactView;
import com.melrarix.secuvoice.customui.TypefaceManager;
import com.melrarix.secuvoice.customui.YesNoDialogFragment;
import com.melrarix.secuvoice.home.HomeActivity;
import com.melrarix.secuvoice.home.HomeActivity_;
import com.melrarix.secuvoice.home.HomeNavigator;
import com.melrarix.secuvoice.notification.NotificationHelper;
import com.melrarix.secuvoice.melrarix.RingerVibrator;
import com.melrarix.secuvoice.melrarix.core.AppCore;
import com.melrarix.secuvoice.melrarix.core.KeyActivityListener;
import com.melrarix.secuvoice.melrarix.core.KeyStoreManager;
import com.melrarix.secuvoice.melrarix.core.RegistrationStateListener;
import com.melrarix.secuvoice.melrarix.core.MessageSender;
import com.melrarix.secuvoice.swig.message.MessageEntry;
import com.melrarix.secuvoice.swig.securecontacts.SecureContactEntry;
import com.melrarix.secuvoice.swig.securecontacts.SecureNumberEntry;
import com.melrarix.secuvoice.vodafone.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConversationFragment extends ForwardingFragment implements View.OnLayoutChangeListener, AbsListView.MultiChoiceModeListener, ConversationObserver, DialogResultListener,
                                                                        KeyActivityListener, RegistrationStateListener {

    private static final String TAG = ConversationFragment.class.getSimpleName();

    ListView messageList;

    EditText messageInput;

    LinearLayout emptyView;

    ImageButton jumpButton;

    Button sendButton;

    ContactView contactView;

    /**
     * Number of the current conversation. It can be replaced by onMessagesUpdated when a matching
     * or new message arrives.
     */
    String phoneNumber;

    String previousNumber;

    MessageListAdapter adapter;

    TypefaceManager typefaceManager;

    MessageStore eventBus;

    MessageRepository conversationRepository;

    SecureContactsListener secureContactStore;

    ContactRepository contactRepository;

    KeyStoreManager connectionState;

    RingerVibrator notifier;

    AppCore registration;

    MessageSender sessionManager;

    NotificationHelper sessionInfo;

    SecuVOICE app;

    InputMethodManager inputMethodManager;

    ClipboardManager clipboardManager;

    private ActionMode actionMode;

    /**
     * Stays null until a non-empty conversation is loaded or a message starts one.
     */
    private MessageConversation conversation;

    String defaultNumber;

    /**
     * Filled by onActionItemClicked just before the chosen action runs.
     */
    List<MessageEntry> selectedMessages;

    /**
     * When set, this takes precedence over any lookup by phoneNumber in getContact().
     */
    ContactInfo contactOverride;

    SecureContactNumber numberOverride;

    /**
     * The empty view shows when no conversation is held, when its entry list is null, or when it
     * has no entries.
     */
    void updateEmptyState() {
        boolean emptyConversation = this.conversation == null || this.conversation.entries == null || this.conversation.entries.isEmpty();
        emptyView.setVisibility(emptyConversation ? View.VISIBLE : View.GONE);
    }

    /**
     * Loads only when getContact() returns something, that is, an override or a non-empty
     * phoneNumber. The lookup uses the number shown in contactView. An empty result leaves the
     * held conversation and the adapter unchanged. The header, scroll position and empty view are
     * refreshed in every case.
     */
    void reloadConversation() {
        if (getContact() != null) {
            MessageConversation fetched = conversationRepository.loadConversation(contactView.getPhoneNumber());
            if (!fetched.isEmpty()) {
                this.conversation = fetched;
                MessageRepository repository = conversationRepository;
                // mark unread incoming messages as read, iterating over a copy
                for (MessageEntry entry : new CopyOnWriteArrayList<>(this.conversation.entries)) {
                    // Only incoming unread entries are marked. Outgoing entries are skipped
                    // whatever their read flag.
                    if (!entry.isOutgoing() && !entry.isRead()) {
                        repository.store.markAsRead(entry);
                    }
                }
                adapter.setConversation(this.conversation);
                // The adapter calls onResult with its size after each change, which recomputes the
                // empty view.
                adapter.countListener = this;
            }
        }
        openConversation();
        scrollToBottom();
        updateEmptyState();
    }

    /**
     * The header shows the contact view's text once a conversation is held, and defaultNumber
     * before that. A detached fragment, whose activity is null, skips the header update.
     */
    private void openConversation() {
        HomeActivity activity = (HomeActivity_) getActivity();
        if (activity != null) {
            if (conversation != null) {
                activity.showAlternativeText(contactView.getText().toString());
            } else {
                activity.showAlternativeText(defaultNumber);
            }
        }
    }

    /**
     * Selects the last row; with 5 messages this is position 4.
     */
    void scrollToBottom() {
        messageList.setSelection(adapter.getCount() - 1);
    }

    void autoScroll() {
        // Scrolls only when the selection is not already on the last row. With 10 rows and row 9
        // selected, nothing happens.
        final int realIndex = messageList.getSelectedItemPosition();
        if (realIndex != messageList.getCount() - 1) {
            scrollToBottom();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        eventBus.removeObserver(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // While the key store is locked, loading waits for onUnlocked.
        if (connectionState.isUnlocked()) {
            reloadConversation();
        }

        // These three subscriptions are removed again in onPause, so callbacks arrive only while
        // the fragment is resumed.
        connectionState.addListener(this);
        registration.addListener(this);
        eventBus.addObserver(this);

        // The notification helper holds the open conversation's secure number only while the
        // fragment is resumed; onPause sets it back to null. The pending message notification is
        // then cancelled.
        sessionInfo.contactStore = getSecureNumber();

        sessionInfo.cancelMessageNotification();
    }

    @Override
    public void onPause() {
        super.onPause();

        connectionState.removeListener(this);
        registration.removeListener(this);

        eventBus.removeObserver(this);

        sessionInfo.contactStore = null;

        // This relies on getView() still being non-null during onPause.
        inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);

        ((HomeActivity_)getActivity()).showStandardHeader();
    }

    @Override
    public void onRequestManualUnlock() {

    }

    @Override
    public void onLocked() {

    }

    @Override
    public void onUnlockInProgress() {
    }

    /**
     * The count from the adapter is ignored; the empty state is worked out again from the held
     * conversation.
     */
    @Override
    public void onResult(int result) {
        updateEmptyState();
    }

    @Override
    public void onRegistering() {
    }

    @Override
    public void onRegistered() {
        // A change in registration can enable or disable sending.
        updateSendState();
    }

    @Override
    public void onRegistrationDeclined() {
    }

    @Override
    public void onUnregistered() {
        updateSendState();
    }

    @Override
    public void onUnlocked() {
        reloadConversation();
    }

    @Override
    public void onAccountDeactivated() {
    }

    @Override
    public void onClientOutdated() {

    }

    /**
     * The button is disabled first. It is enabled again only when all three hold: there is a
     * recipient (a resolved contact or non-empty contact text), the input is non-empty, and the
     * registrar reports registered. The contact view is transparent when its text is empty and
     * uses the bubble background otherwise.
     */
    final void updateSendState() {
        sendButton.setEnabled(false);
        final boolean haveRecipient = getContact() != null || !contactView.getText().toString().isEmpty();
        if (haveRecipient && messageInput.getText().length() > 0 && registration.registrar.isRegistered()) {
            sendButton.setEnabled(true);
        }
        final String recipient = contactView.getText().toString();
        if (recipient.isEmpty()) {
            contactView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        } else {
            contactView.setBackground(getResources().getDrawable(R.drawable.textview_bubble));
        }
    }

    /**
     * Order of precedence: contactOverride, then the secure contact for phoneNumber, then the
     * contact repository. An empty ContactInfo stands in when neither lookup finds a contact. The
     * result is null only when there is no override and phoneNumber is null or empty.
     */
    final ContactInfo getContact() {

        ContactInfo result = null;

        if (this.contactOverride != null) {
            result = this.contactOverride;
        } else if (this.phoneNumber != null && !this.phoneNumber.isEmpty()) {
            final SecureContactEntry entry = secureContactStore.findEntryByMsisdn(phoneNumber);
            if (entry != null) {
                result = new ContactInfo(entry);
            } else {
                result = this.contactRepository.getContactForNumber(phoneNumber);
            }

            if (result == null) {
                result = new ContactInfo();
            }
        }

        return result;
    }

    /**
     * Uses the same precedence as getContact(), but with no empty fallback. Whatever
     * getNumberEntry returns is passed back unchanged.
     */
    final SecureContactNumber getSecureNumber() {
        SecureContactNumber result = null;
        if (this.numberOverride != null) {
            result = this.numberOverride;
        } else if (this.phoneNumber != null && !this.phoneNumber.isEmpty()) {
            SecureNumberEntry entry = secureContactStore.getNumberForMsisdn(this.phoneNumber);
            if (entry != null) {
                result = new SecureContactNumber(getActivity(), entry);
            } else {
                result = contactRepository.getNumberEntry(this.phoneNumber);
            }
        }
        return result;
    }

    @Override
    public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
        // Invalidating calls onPrepareActionMode again, which refreshes the title and which items
        // are visible.
        actionMode.invalidate();
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

        // Assemble selected messages
        SparseBooleanArray array = messageList.getCheckedItemPositions();
        // The checked-positions array can keep entries whose value is false, so only true values
        // are taken. For example, {2:true, 5:false, 7:true} selects the rows at 2 and 7.
        List<MessageEntry> selected = new ArrayList<MessageEntry>();
        for (int i = 0; i < array.size(); i++) {
            if (array.valueAt(i)) {
                MessageEntry entry = (MessageEntry) adapter.getItem(array.keyAt(i));
                selected.add(entry);
            }
        }
        selectedMessages = selected;

        switch (item.getItemId()) {
            case R.id.delete:
                BaseYesNoDialogFragment dialog;
                dialog = YesNoDialogFragment.builder()
                        .setTitle(getResources().getString(R.string.question_delete))
                        .setMessage(getResources().getString(R.string.info_delete_selected_message))
                        .build();
                // The dialog reports back to this fragment with request code 1. Nothing is deleted
                // at this point.
                dialog.setTargetFragment(this, 1);
                dialog.show(getFragmentManager(), "yesnodialog");
                break;
            case R.id.copy_message:
                // Copy and forward take only the first selected message; onPrepareActionMode shows
                // these items only when exactly one row is checked.
                ClipData clip = ClipData.newPlainText("message", selectedMessages.get(0).getText());
                clipboardManager.setPrimaryClip(clip);
                break;
            case R.id.forward_message:
                // Forwarding opens a new conversation fragment whose arguments carry the text
                // under "messageText".
                ConversationFragmentBuilder builder = new ConversationFragmentBuilder();
                final String message = selectedMessages.get(0).getText();
                builder.args().putString("messageText", message);
                HomeNavigator.showFragment(this, builder.build());
                break;
            default:
                mode.finish();
        }

        // The action mode is finished after every action, which clears the selection.
        mode.finish();
        return true;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        actionMode = mode;
        // Inflate the menu for the CAB
        MenuInflater inflater = mode.getMenuInflater();
        inflater.inflate(R.menu.conversation_action_menu, menu);
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        actionMode = null;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // With 3 rows checked, copy and forward are hidden and the title reads "3".
        boolean singleSelected = (messageList.getCheckedItemCount() == 1);
        menu.findItem(R.id.copy_message).setVisible(singleSelected);
        menu.findItem(R.id.forward_message).setVisible(singleSelected);
        mode.setTitle(String.valueOf(messageList.getCheckedItemCount()));
        return true;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only a change in the bottom edge triggers a scroll; changes to the other edges are
        // ignored.
        if (bottom != oldBottom) {
            autoScroll();
        }
    }

    @Override
    public void onMessagesInserted(List<MessageEntry> list) {
        // The inserted messages are not added to the conversation here; only the empty view is
        // recomputed.
        updateEmptyState();
    }

    @Override
    public void onMessagesDeleted(List<Long> list) {

        // Listed ids are removed from this conversation. When nothing remains, the screen closes
        // through back; otherwise the list re-renders. Without a loaded conversation there is
        // nothing to remove.
        if (this.conversation == null) {
            return;
        }
        for (long id : list) {
            this.conversation.removeById(id);
        }

        if (this.conversation.isEmpty()) {
            getActivity().onBackPressed();
        } else {
            refreshMessages();
        }

        updateEmptyState();

    }

    @Override
    public void onMessagesUpdated(List<MessageEntry> list) {

        // Set when at least one unread incoming message is marked read while the app is in the
        // foreground. The device then vibrates once after the loop, however many such messages
        // there were.
        boolean vibrate = false;

        for (MessageEntry message : list) {

            // A message is merged into the held conversation when that conversation is empty or
            // the message's msisdn equals the conversation's. Each merged message also sets
            // phoneNumber and refreshes the contact view.
            if (this.conversation != null && (this.conversation.isEmpty()
                    || (message != null && message.getMsisdn() != null && message.getMsisdn().equals(conversation.getMsisdn())))) {
                this.conversation.upsert(message);

                if (!message.isRead() && !message.isOutgoing()) {
                    // Unread incoming messages are marked read at once only while the app is in
                    // the foreground; otherwise they stay unread.
                    if (app.isAppInForeground()) {
                        eventBus.markAsRead(message);
                        vibrate = true;
                    }
                }
                this.phoneNumber = message.getMsisdn();
                contactView.setContact(getContact());
            } else if (contactView.equalPhoneNumber(message.getMsisdn()) || message.isOutgoing()) {
                // start a new conversation from this message
                this.conversation = new MessageConversation(message);
                this.phoneNumber = message.getMsisdn();
                contactView.setContact(getContact());
                openConversation();
            }

        }
        // just re-render - we already have the data from the query
        refreshMessages();

        updateEmptyState();

        if (vibrate) {
            // A repeat index of -1 plays the vibration pattern once.
            notifier.vibrator.vibrate(RingerVibrator.ringPattern, -1);
        }

        updateEmptyState();

        // The jump button is hidden after every update batch.
        jumpButton.setVisibility(View.GONE);
    }

    void refreshMessages() {
        // Re-binds the adapter to the held conversation; the adapter ignores a null conversation.
        adapter.setConversation(conversation);
        autoScroll();
    }

}
