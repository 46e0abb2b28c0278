/*
 * Shows all message conversations through a ConversationAdapter and keeps them current while the
 * fragment is resumed. onResume registers as an observer of the message store and reloads the full
 * list, and onPause unregisters. A deletion reloads the whole list, while an update reloads only
 * the conversation of the first changed entry and gives it a resolved display name. A long press
 * on the list starts an action mode. There, onItemCheckedStateChanged and onPrepareActionMode
 * decide which actions appear, and onActionItemClicked acts on the first entry of the first
 * checked conversation.
 */
package com.melrarix.secuvoice.messages;

import android.media.AudioManager;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.melrarix.secuvoice.call.BaseCallFragment;
import com.melrarix.secuvoice.contacts.ContactInfo;
import com.melrarix.secuvoice.contacts.ContactRepository;
import com.melrarix.secuvoice.customui.BaseYesNoDialogFragment;
import com.melrarix.secuvoice.customui.TypefaceManager;
import com.melrarix.secuvoice.customui.YesNoDialogFragment;
import com.melrarix.secuvoice.home.HomeNavigator;
import com.melrarix.secuvoice.swig.message.MessageEntry;
import com.melrarix.secuvoice.swig.securecontacts.SecureContactEntry;
import com.melrarix.secuvoice.vodafone.R;

import java.util.ArrayList;
import java.util.List;

public class ConversationListFragment extends BaseCallFragment implements AbsListView.MultiChoiceModeListener, ConversationObserver {

	private static final String TAG = ConversationListFragment.class.getSimpleName();

	TextView emptyView;

	ListView listView;

	TypefaceManager contactPicker;

	ConversationAdapter adapter;

	MessageStore contactService;

	MessageRepository conversationService;

	ContactRepository contactResolver;

	HomeNavigator navigator;

	AudioManager audioManager;

	InputMethodManager inputMethodManager;

	Boolean hasSelection;

	/**
	 * Filled in onActionItemClicked with the first entry of each checked conversation, in the
	 * order the checked positions are stored.
	 */
	List selectedEntries;

	private ActionMode actionMode;
	boolean hasSecureContact = false;

	/**
	 * True when the resolved contact has a non-empty display name; phone numbers are not checked.
	 */
	private boolean hasPhoneNumbers(MessageEntry entry) {
		ContactInfo contact = resolveContact(entry);
		return contact.getDisplayName() != null && !contact.getDisplayName().isEmpty();
	}

	private ContactInfo resolveContact(MessageEntry entry) {
		SecureContactEntry contactEntry = entry.getContactEntry();

		// A name stored on the entry's own contact entry wins. Otherwise the contact is looked up
		// by the entry's E.164 number.
		if (contactEntry.getDisplayName() != null && !contactEntry.getDisplayName().isEmpty()) {
			return new ContactInfo(contactEntry);
		} else {
			return contactResolver.getContactForNumber(entry.getE164());
		}
	}

	void reloadList() {
		adapter.setConversations(conversationService.listConversations());
		notifyAdapter();
	}

	final void showDeleteDialog(int requestCode, int stringId) {
		final BaseYesNoDialogFragment dialog = YesNoDialogFragment.builder().setTitle(getResources().getString(R.string.question_delete)).setMessage(getResources().getString(stringId)).build();
		// The dialog targets this fragment with request code 3, so its answer can be routed back
		// here.
		dialog.setTargetFragment(this, requestCode);
		dialog.show(getFragmentManager(), "yesnodialog");
	}

	@Override
	public final void onMessagesInserted(List list) {

	}

	void notifyAdapter() {
		this.adapter.notifyDataSetChanged();
	}

	@Override
	public final void onMessagesUpdated(List entries) {

		// Null or empty update lists change nothing.
		if (entries == null) {
			return;
		}

		if (entries.isEmpty()) {
			return;
		}

		// Only the conversation of the first updated entry is reloaded, so one call refreshes one
		// conversation.
		MessageEntry lastEntry = (MessageEntry) entries.get(0);

		MessageConversation conversation = conversationService.loadConversation(lastEntry.getMsisdn());

		ContactInfo contact = resolveContact(lastEntry);

		if (contact != null) {
			String displayName = contact.getDisplayName();

			// The stored display name is replaced only by a non-empty resolved name.
			if (displayName != null && !displayName.isEmpty()) {
				conversation.displayName = contact.getDisplayName();
			}
		}

		adapter.updateConversation(conversation);
	}

	@Override
	public final void onMessagesDeleted(List list) {
		reloadList();
	}

	@Override
	public final void onCallFailed() {}

	@Override
	public final void onCallPlaced() {}

	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

		SparseBooleanArray checked = listView.getCheckedItemPositions();

		List l = new ArrayList();

		for (int i = 0; i < checked.size(); i++) {
			// The array can hold positions that were unchecked again with a false value, so only
			// true values are kept.
			if (checked.valueAt(i)) {
				MessageConversation c = (MessageConversation) adapter.getItem(checked.keyAt(i));

				l.add(c.getFirstEntry());
			}
		}

		selectedEntries = l;

		MessageEntry entry = (MessageEntry) selectedEntries.get(0);
		switch (item.getItemId()) {
			case R.id.secure_message:
				HomeNavigator.openConversation(this, entry.getE164());
				break;

			case R.id.secure_call:
				placeCall(entry.getE164());
				break;

			case R.id.delete:
				showDeleteDialog(3, R.string.info_delete_selected_conversation);
				break;

			case R.id.view_contact:
				if (hasPhoneNumbers(entry)) {
					ContactInfo contact = resolveContact(entry);
					HomeNavigator.showContact(this, contact);
				}
				break;

			default:
				mode.finish();
				break;
		}

		// Every action, including an unknown one, ends the action mode.
		mode.finish();
		return true;
	}

	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		// Kept so that onItemCheckedStateChanged can invalidate the menu.
		actionMode = mode;

		MenuInflater inflater = mode.getMenuInflater();
		inflater.inflate(R.menu.conversation_list_action_menu, menu);

		return true;
	}

	@Override
	public void onDestroyActionMode(ActionMode mode) {
		actionMode = null;
	}

	@Override
	public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {

		MessageConversation conversationInfo = (MessageConversation) listView.getItemAtPosition(position);
		// This reflects only the row toggled most recently, whether it was checked or unchecked.
		hasSecureContact = hasPhoneNumbers(conversationInfo.getFirstEntry());
		// Invalidating makes the framework call onPrepareActionMode, which updates which items are
		// visible.
		actionMode.invalidate();
	}

	@Override
	public void onPause() {
		super.onPause();

		contactService.removeObserver(this);

		inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		// Call, message and view contact appear only with exactly one checked row. View contact
		// also requires that this row's contact has a name.
		boolean onlyOneSelected = listView.getCheckedItemCount() == 1;
		menu.findItem(R.id.secure_call).setVisible(onlyOneSelected);
		menu.findItem(R.id.secure_message).setVisible(onlyOneSelected);
		menu.findItem(R.id.view_contact).setVisible((hasSecureContact && onlyOneSelected));
		return true;
	}

	@Override
	public void onResume() {
		super.onResume();

		contactService.addObserver(this);

		reloadList();
	}
}
