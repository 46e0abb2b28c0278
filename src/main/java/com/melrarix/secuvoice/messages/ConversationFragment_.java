/*
 * Extends ConversationFragment to set up its fields in onCreate, to bind its views and listeners
 * once the view exists, and to choose the thread each operation runs on. onCreate reads the
 * arguments, system services and singletons and registers this fragment with its own
 * OnViewChangedNotifier. onViewCreated then fires onViewChanged, which looks up the views, wires
 * up clicks and text watchers, sets the adapter and finally calls reloadConversation.
 * reloadConversation runs on a background executor. updateEmptyState, scrollToBottom,
 * refreshMessages and autoScroll are posted to the main looper, so they can be called from that
 * background work. onActivityResult handles the delete confirmation (request code 1) and the
 * contact chooser (request code 2).
 */
package com.melrarix.secuvoice.messages;

import android.view.WindowManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melrarix.secuvoice.SecuVOICE_;
import com.melrarix.secuvoice.contacts.ContactChooserActivity_;
import com.melrarix.secuvoice.contacts.ContactInfo;
import com.melrarix.secuvoice.contacts.DefaultContactRepository;
import com.melrarix.secuvoice.contacts.SecureContactNumber;
import com.melrarix.secuvoice.contacts.SecureContactsManager;
import com.melrarix.secuvoice.customui.AppTypefaceManager;
import com.melrarix.secuvoice.customui.ContactView;
import com.melrarix.secuvoice.home.HomeActivity_;
import com.melrarix.secuvoice.notification.NotificationHelperSingleton;
import com.melrarix.secuvoice.melrarix.IdentifierListConverter;
import com.melrarix.secuvoice.melrarix.RingerVibratorSingleton;
import com.melrarix.secuvoice.melrarix.core.KeyStoreManager_;
import com.melrarix.secuvoice.melrarix.core.AppCore_;
import com.melrarix.secuvoice.melrarix.core.MessageSender_;
import com.melrarix.secuvoice.swig.common.IdentifierList;
import com.melrarix.secuvoice.vodafone.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ConversationFragment_ extends ConversationFragment implements HasViews, OnViewChangedListener {
	/**
	 * Collects the listener registered during onCreate and calls it back from onViewCreated.
	 */
	private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();
	/**
	 * The view returned by onCreateView. findViewById looks views up through it, and it is cleared
	 * in onDestroyView.
	 */
	private View rootView;

	public static ConversationFragmentBuilder newBuilder() {
		return new ConversationFragmentBuilder();
	}

	@Override
	public final void reloadConversation() {
		// Runs the superclass reload off the main thread. Any throwable is passed to the default
		// uncaught exception handler instead of ending inside the executor.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

			@Override
			public final void execute() {
				try {
					ConversationFragment_.super.reloadConversation();
					return;
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

	@Override
	public final void onViewChanged(HasViews proxy) {
		// Each lookup goes through findViewById below, so it only works while rootView is set.
		sendButton = (Button) proxy.findViewById(R.id.bt_send_message);
		messageInput = (EditText) proxy.findViewById(R.id.et_message_text);
		emptyView = (LinearLayout) proxy.findViewById(R.id.co_contact_selection);
		contactView = (ContactView) proxy.findViewById(R.id.et_phone_number);
		messageList = (ListView) proxy.findViewById(R.id.lv_messages);
		jumpButton = (ImageButton) proxy.findViewById(R.id.bt_select_contact);
		if (jumpButton != null) {
			jumpButton.setOnClickListener(new android.view.View.OnClickListener() {

				@Override
				public final void onClick(View v) {
					// Request code 2 is the one that onActivityResult treats as the contact
					// chooser result.
					startActivityForResult(ContactChooserActivity_.intentBuilder(ConversationFragment_.this).get(), 2);
				}

			});
		}
		if (sendButton != null) {
			sendButton.setOnClickListener(new android.view.View.OnClickListener() {

				@Override
				public final void onClick(View v) {
					// Both values are trimmed. phoneNumber is stored even when nothing is sent,
					// but a message goes out only if the trimmed text is not empty.
					String text = messageInput.getText().toString().trim();
					phoneNumber = contactView.getPhoneNumber().trim();
					if (text.length() > 0) {
						messageInput.setText("");
						// After the first send, the recipient is locked and the contact picker is
						// hidden, so later messages go to the same number.
						contactView.setEnabled(false);
						jumpButton.setVisibility(View.GONE);
						sessionManager.sendMessage(phoneNumber, text);
						updateEmptyState();
					}
				}

			});
		}
		android.view.View phoneNumberContainer = proxy.findViewById(R.id.ll_contact_view_container);
		if (phoneNumberContainer != null) {
			phoneNumberContainer.setOnClickListener(new android.view.View.OnClickListener() {

				public final void onClick(View view) {
					contactView.setFocusableInTouchMode(true);
					contactView.requestFocus();
					((InputMethodManager) getActivity().getSystemService("input_method")).showSoftInput(contactView, 1);
				}

			});
		}
		// This is the same view as messageInput. Together with the phone number watcher below, it
		// re-evaluates the send button after every edit in either field.
		final TextView messageInputText = (TextView) proxy.findViewById(R.id.et_message_text);
		if (messageInputText != null) {
			messageInputText.addTextChangedListener(new android.text.TextWatcher() {

				public final void afterTextChanged(Editable s) {
					updateSendState();
				}

				public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

				public final void onTextChanged(CharSequence s, int start, int before, int count) {}

			});
		}
		final TextView phoneNumberViewText = (TextView) proxy.findViewById(R.id.et_phone_number);
		if (phoneNumberViewText != null) {
			phoneNumberViewText.addTextChangedListener(new android.text.TextWatcher() {

				public final void afterTextChanged(Editable s) {
					updateSendState();
				}

				public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

				public final void onTextChanged(CharSequence s, int start, int before, int count) {}

			});
		}
		// These steps run only after the views above are bound, because the list and the contact
		// view must already exist.
		typefaceManager.applyTypefaces((ViewGroup) getView());
		messageList.setAdapter(adapter);
		messageList.setMultiChoiceModeListener(this);
		// A long press starts the action mode that this fragment handles.
		messageList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
		messageList.addOnLayoutChangeListener(this);
		contactView.setNumber(super.getSecureNumber());
		contactView.setContact(super.getContact());
		// The recipient stays editable only when no number was passed in and no contact was
		// picked.
		if ((TextUtils.isEmpty(phoneNumber)) && (contactOverride == null)) {
			contactView.setEnabled(true);
			jumpButton.setVisibility(View.VISIBLE);
		} else {
			contactView.setEnabled(false);
			jumpButton.setVisibility(View.GONE);
		}
		// The "messageText" argument read in onCreate fills the message input.
		if (!TextUtils.isEmpty(previousNumber)) {
			messageInput.setText(previousNumber);
		}
		updateSendState();
		// The host activity must be a HomeActivity_, or this cast throws.
		final HomeActivity_ activity = (HomeActivity_) getActivity();
		activity.enableBackArrow(activity);
		// The window shrinks for the keyboard, so the input row stays visible.
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// The reload comes last, so the adapter and views are ready when its results are posted
		// back.
		reloadConversation();
	}

	@Override
	public final void updateEmptyState() {
		// Posting to the main looper lets the background reload ask for this view update safely.
		mainHandler.post(new Runnable() {

			@Override
			public final void run() {
				ConversationFragment_.super.updateEmptyState();
			}

		});
	}

	@Override
	public final void scrollToBottom() {
		mainHandler.post(new Runnable() {

			@Override
			public final void run() {
				ConversationFragment_.super.scrollToBottom();
			}

		});
	}

	@Override
	public final android.view.View findViewById(int id) {
		// Before onCreateView and after onDestroyView there is no root view, so every lookup
		// returns null.
		if (rootView == null) {
			return null;
		}
		return this.rootView.findViewById(id);
	}

	@Override
	public final void refreshMessages() {
		mainHandler.post(new Runnable() {

			@Override
			public final void run() {
				ConversationFragment_.super.refreshMessages();
			}

		});
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 carries the delete confirmation. With no selected
		// messages, nothing is deleted.
		switch (requestCode) {
			case 1:
				if (resultCode == Activity.RESULT_OK) {
					MessageStore store = this.eventBus;
					// The IdentifierList size is a long, so it is compared with 0L.
					IdentifierList ids = IdentifierListConverter.toIdentifierList(selectedMessages);
					if (ids.size() > 0L) {
						store.getMessageController().deleteEntriesByIds(ids);
					}
				}
				break;
			case 2:
				if (resultCode == Activity.RESULT_OK) {
					// A RESULT_OK from the chooser is expected to carry an Intent. A number and a
					// contact are each applied only if their extra is present.
					final Bundle extras = data.getExtras();
					if (extras != null) {
						if (extras.containsKey(com.melrarix.secuvoice.contacts.ContactChooserActivity.ENTRY_EXTRA)) {
							numberOverride = (SecureContactNumber) extras
									.get(com.melrarix.secuvoice.contacts.ContactChooserActivity.ENTRY_EXTRA);
							contactView.setNumber(numberOverride);
						}
						if (extras.containsKey(com.melrarix.secuvoice.contacts.ContactChooserActivity.CONTACT_EXTRA)) {
							contactOverride = (ContactInfo) extras
									.get(com.melrarix.secuvoice.contacts.ContactChooserActivity.CONTACT_EXTRA);
							contactView.setContact(contactOverride);
						}
						// This check also passes when contactOverride was set by an earlier pick
						// and this pick returned only a number. The send state and the
						// conversation are then refreshed for the new recipient.
						if (contactOverride != null) {
							messageInput.requestFocus();
							sessionInfo.contactStore = super.getSecureNumber();
							updateSendState();
							reloadConversation();
						}
					}
				}
				break;
		}
	}

	public final void onCreate(Bundle savedInstanceState) {
		// During super.onCreate, registrations go to this fragment's notifier. The previous
		// notifier is restored once onCreate ends.
		final OnViewChangedNotifier previousCallback = OnViewChangedNotifier.replaceNotifier(this.annotationHelper);
		OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
		// defaultNumber holds the conversation_empty_header string.
		this.defaultNumber = getActivity().getResources().getString(R.string.conversation_empty_header);
		final Bundle extras = getArguments();
		if (extras != null) {
			// The "messageText" argument goes into previousNumber and the "phoneNumber" argument
			// into phoneNumber; each is read only if its key is present.
			if (extras.containsKey("messageText")) {
				this.previousNumber = extras.getString("messageText");
			}
			if (extras.containsKey("phoneNumber")) {
				this.phoneNumber = extras.getString("phoneNumber");
			}
		}
		this.clipboardManager = ((android.content.ClipboardManager) getActivity().getSystemService("clipboard"));
		this.inputMethodManager = ((InputMethodManager) getActivity().getSystemService("input_method"));
		this.app = SecuVOICE_.getInstance();
		this.contactRepository = DefaultContactRepository.create(getActivity());
		this.typefaceManager = AppTypefaceManager.getInstance(getActivity());
		this.adapter = MainThreadMessageListAdapter.create(getActivity());
		this.sessionManager = MessageSender_.getInstance(getActivity());
		this.eventBus = MainThreadMessageStore.getInstance(getActivity());
		this.registration = AppCore_.getInstance(getActivity());
		this.notifier = RingerVibratorSingleton.getInstance(getActivity());
		this.secureContactStore = SecureContactsManager.getInstance(getActivity());
		this.connectionState = KeyStoreManager_.getInstance(getActivity());
		this.conversationRepository = CachedMessageRepository.getInstance(getActivity());
		this.sessionInfo = NotificationHelperSingleton.getInstance(getActivity());
		setHasOptionsMenu(true);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousCallback);
	}

	public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.conversation_context_menu, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout is inflated only if the superclass returns no view.
		this.rootView = super.onCreateView(inflater, container, savedInstanceState);
		if (this.rootView == null) {
			this.rootView = inflater.inflate(R.layout.fr_conversation, container, false);
		}
		return this.rootView;
	}

	public final void onDestroyView() {
		this.rootView = null;
		super.onDestroyView();
	}

	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The view is in place now, so notifying here runs onViewChanged with working lookups.
		this.annotationHelper.notifyViewChanged((HasViews) this);
	}

	/**
	 * Created when the fragment is constructed, so the posting overrides can use it at any point
	 * in the lifecycle.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper());

	@Override
	public final void autoScroll() {
		// The superclass autoScroll runs 100 ms later, on the main thread.
		mainHandler.postDelayed(new Runnable() {

			@Override
			public final void run() {
				ConversationFragment_.super.autoScroll();
			}

		}, 100L);
	}

}
