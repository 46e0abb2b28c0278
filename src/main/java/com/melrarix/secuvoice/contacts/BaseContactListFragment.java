/*
 * Shows a contact list with two tabs, native contacts and secure contacts, together with a
 * collapsible header, a search view in the options menu and a contextual action mode for secure
 * calls and messages. The chosen tab and sort order are read from and written to lockSettings, and
 * each tab switch reloads contactAdapter. Scroll, over-scroll, unlock and result callbacks all
 * lead into showHeaderIfHidden, hideHeader and autoHideHeader, which toggle headerView's
 * visibility while the show and hide animators are idle. When a ContactChooserActivity hosts the
 * fragment, a click returns the contact or a chosen number to it instead of opening the contact.
 * The three dialog listener classes act on the index picked in a number dialog.
 */
package com.melrarix.secuvoice.contacts;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrarix.secuvoice.call.BaseCallFragment;
import com.melrarix.secuvoice.customui.IndexBarView;
import com.melrarix.secuvoice.customui.IndexSelectedListener;
import com.melrarix.secuvoice.customui.OverScrollListView;
import com.melrarix.secuvoice.customui.OverScrollListener;
import com.melrarix.secuvoice.customui.TypefaceManager;
import com.melrarix.secuvoice.home.BackPressConsumer;
import com.melrarix.secuvoice.home.HomeNavigator;
import com.melrarix.secuvoice.MenuHost;
import com.melrarix.secuvoice.melrarix.core.KeyActivityListener;
import com.melrarix.secuvoice.melrarix.core.KeyStoreManager;
import com.melrarix.secuvoice.melrarix.core.LockSettings;
import com.melrarix.secuvoice.vodafone.R;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;

public class BaseContactListFragment extends BaseCallFragment implements SearchView.OnQueryTextListener, MenuItemCompat.OnActionExpandListener, AbsListView.MultiChoiceModeListener, AbsListView.OnScrollListener, DialogResultListener, IndexSelectedListener, OverScrollListener, BackPressConsumer, MenuHost,
		KeyActivityListener {

	private static final String TAG=BaseContactListFragment.class.getSimpleName();
	/**
	 * Tag passed to BackgroundExecutor.cancelAll in onScroll so that pending header-hiding work is
	 * dropped whenever the list scrolls.
	 */
	final private String delayHideTag="delayHide";
	/**
	 * The previous onScroll's first visible position plus one; comparing it with the current value
	 * gives the scroll direction.
	 */
	private int lastFirstVisible;
	/**
	 * True while the search action view is expanded; consumeBackPress reads it.
	 */
	private boolean searchOpen = false;
	private SearchView searchView;
	private ContactSelectionListener selectionHandler;
	/**
	 * Both animators are created once, in the first onResult, from the header height at that
	 * moment, and every later transition reuses them.
	 */
	private Animator hideAnimator;
	private Animator showAnimator;
	/**
	 * Last text passed to onQueryTextChange; applyFilter only filters a query equal to it.
	 */
	private String lastQuery;

	OverScrollListView listView;

	CheckedTextView firstTab;

	CheckedTextView secondTab;

	LinearLayout headerLayout;

	ProgressBar progressBar;

	IndexBarView indexBar;

	LinearLayout bottomLayout;

	RelativeLayout headerView;

	ContactRepository contactRepository;

	SecureContactsListener secureContacts;

	ContactListAdapter contactAdapter;

	TypefaceManager typefaceManager;

	KeyStoreManager keyStoreManager;

	LockSettings lockSettings;

	MenuItem sortMenuItem;

	MenuItem searchMenuItem;

	MenuItem optionsMenuItem;

	MenuItem pickerMenuItem;

	String sortByLastNameTitle;

	String sortByFirstNameTitle;

	String searchHint;

	String dialogTitle;

	String noMatchesText;

	String noContactsText;

	Boolean sortPending;

	Boolean headerShown;

	/**
	 * autoHideHeader unboxes this field, so it must hold a value before any header auto-hide runs.
	 */
	Boolean autoHide;

	boolean multiSelect;

	Boolean showOnlySecureContacts;

	TextView emptyText;

	/* contextual menu */
	ActionMode actionMode;

	/**
	 * Must be assigned before setFooterVisible runs, because that method looks up its footerText
	 * child.
	 */
	View footerView = null;
	Animation fadeIn;
	Animation fadeOut;
	/**
	 * Menu from the last onCreateOptionsMenu, handed out by getMenu.
	 */
	private Menu optionsMenu;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The options menu is enabled only when no picker activity hosts the fragment; getMenu and
		// getSubMenu also return null in that case.
		setHasOptionsMenu(getPickerActivity() == null);
		// DEFAULT_KEYS_SHORTCUT makes unhandled key presses run menu shortcuts.
		getActivity().setDefaultKeyMode(Activity.DEFAULT_KEYS_SHORTCUT);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Leaving the screen ends any contextual mode and collapses search, which clears the
		// query; onResume turns the options menu back on.
		if (actionMode != null) {
			actionMode.finish();
		}
		collapseSearch();
		setHasOptionsMenu(false);

	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		return false;
	}

	@Override
	public void onResume() {
		super.onResume();
		setHasOptionsMenu(true);
		// The tabs and the adapter follow the stored setting; reloadContacts takes true for the
		// secure list, so the native case passes false.
		firstTab.setChecked(isNativeContacts());
		secondTab.setChecked(!isNativeContacts());
		contactAdapter.reloadContacts(!isNativeContacts());
		// An empty list keeps the header visible, and otherwise the header is only shown if it was
		// hidden; in both cases updateDelayHide may hide it again while the key store is unlocked.
		if (contactAdapter.getCount()==0){
			headerView.setVisibility(View.VISIBLE);
			updateDelayHide();
		}else {
			showHeaderIfHidden();
			updateDelayHide();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Detaches this fragment from keyStoreManager's lock callbacks.
		keyStoreManager.removeListener(this);
	}

	/**
	 * Each element must be a SecureContactNumber; dialog item i is element i's msisdn, so the
	 * index the listener receives selects the matching list entry.
	 */
	private void showNumberChoice(List numbers, DialogInterface.OnClickListener clickListener) {
		CharSequence[] numberItems = new CharSequence[numbers.size()];
		for (int i = 0; i < numbers.size(); ++i) {
			numberItems[i] = ((SecureContactNumber) numbers.get(i)).msisdn;
		}
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());

		dialogBuilder.setTitle(dialogTitle);
		dialogBuilder.setItems(numberItems, clickListener);
		dialogBuilder.create().show();
	}

	/**
	 * Secure contacts take their numbers from secureContacts and all others from
	 * contactRepository; callers treat a null result as no numbers.
	 */
	private List numbersFor(ContactInfo contact) {
		if (contact.secure) {
			return secureContacts.getNumbersForContact(contact.contactId);
		}
		return contactRepository.getNumbersForContact(contact.contactId);
	}

	private void storeNativeFlag(boolean use) {
		// Stores the inverse of use: choosing the native tab writes false, and isNativeContacts
		// likewise negates the value it reads.
		lockSettings.setContactListNative(!use);
	}

	@Override
	public final boolean onQueryTextChange(String query) {
		// lastQuery is set first so that the equality check in applyFilter passes for this query.
		lastQuery = query;
		applyFilter(query);
		return true;
	}

	@Override
	public final boolean onQueryTextSubmit(String query) {
		// Submitting filters directly, without updating lastQuery.
		contactAdapter.getFilter().filter(query);
		return true;
	}

	@Override
	public final Menu getMenu() {
		// Returns null while a picker hosts the fragment, matching onCreate, which turns the
		// options menu off in that case.
		return getPickerActivity() == null ? optionsMenu : null;
	}

	@Override
	public final boolean onMenuItemActionCollapse(MenuItem item) {
		// Clearing the text without submitting resets the filter; with searchOpen false,
		// consumeBackPress stops collapsing search.
		searchView.setQuery("", false);
		searchOpen = false;
		return true;
	}

	@Override
	public final boolean consumeBackPress() {

		// An open search is collapsed and false is returned; with no search open the method
		// returns true and does nothing else.
		if (searchOpen) {
			collapseSearch();
			return false;
		}
		return true;
	}

	@Override
	public final boolean onMenuItemActionExpand(MenuItem item) {
		searchOpen = true;
		return true;
	}

	@Override
	public final SubMenu getSubMenu() {
		// optionsMenuItem must be set when no picker hosts the fragment, because its submenu is
		// read directly.
		return getPickerActivity() == null ? optionsMenuItem.getSubMenu() : null;
	}

	final void onContactClick(int position) {
		ContactInfo contact = (ContactInfo) listView.getItemAtPosition(position);
		if (contact != null) {
			// In picker mode, CONTACT_PICKER returns the contact with no number, and every other
			// picker type asks for a number through pickNumber.
			if (getPickerActivity() != null) {
				if (getPickerActivity().pickerType == PickerMode.CONTACT_PICKER)
					getPickerActivity().finishWithResult(contact, null);
				else {
					pickNumber(contact);
				}
			} else {
				// Outside picker mode the contact opens only when no selection handler is set; the
				// row is then unchecked and any open action mode refreshes its menu.
				if (selectionHandler == null) {
					HomeNavigator.showContact(this, contact);
				}
				listView.setItemChecked(position, false);
				if (actionMode != null) {
					actionMode.invalidate();
				}
			}
		}
	}

	void applyFilter(String query) {
		// Filters only non-null text that still equals lastQuery; a null query leaves the current
		// filter as it is.
		if (query != null && query.equals(lastQuery)) {
			contactAdapter.getFilter().filter(query);
		}
	}

	final void pickNumber(ContactInfo contact) {
		final List numbers = numbersFor(contact);
		if (numbers != null) {
			// A single number finishes the picker at once. Several numbers, or an empty list, go
			// to a choice dialog whose tapped index PickerItemClickListener resolves. A null list
			// does nothing.
			if (numbers.size() == 1) {
				getPickerActivity().finishWithResult(contact, (SecureContactNumber) numbers.get(0));
			} else {
				showNumberChoice(numbers, new PickerItemClickListener(this, contact, numbers));
			}
		}
	}

	final void setSortByLastName(boolean byLastName) {
		ContactListAdapter adapter = contactAdapter;
		adapter.showDetails = byLastName;
		// sortContacts must run before refreshFilter, whose result shows the newly sorted items and
		// rebuilds the sections from them.
		adapter.sortContacts();
		adapter.rebuildSections();
		adapter.notifyDataSetChanged();
		adapter.refreshFilter();
		if (adapter.countListener != null) {
			adapter.countListener.onResult(adapter.allItems.size());
		}
		// The menu title then offers the other order, and the choice is written to lockSettings.
		updateSortTitle(byLastName);
		lockSettings.persistSetting(R.bool.default_contact_list_sort_by_lastname, byLastName, false);
	}

	private void updateSortTitle(boolean byLastName) {
		if (sortMenuItem != null) {
			// The title names the order the item switches to: sorted by last name it offers first
			// name, and the reverse.
			if (byLastName) {
				sortMenuItem.setTitle(sortByFirstNameTitle);
			} else {
				sortMenuItem.setTitle(sortByLastNameTitle);
			}
		}
	}

	final void selectNativeTab() {
		// Transitions are switched off first so that header changes during the switch happen
		// without animation; onResult installs animated transitions again.
		disableTransitions();
		storeNativeFlag(true);
		if (actionMode != null) {
			actionMode.finish();
		}
		firstTab.setChecked(true);
		secondTab.setChecked(false);
		contactAdapter.reloadContacts(false);
		// The footer text is visible on the native tab and hidden on the secure tab.
		setFooterVisible(true);
	}

	final void selectSecureTab() {
		disableTransitions();
		storeNativeFlag(false);
		if (actionMode != null) {
			actionMode.finish();
		}
		firstTab.setChecked(false);
		secondTab.setChecked(true);
		contactAdapter.reloadContacts(true);
		// When the fragment is nested in a parent fragment, choosing the secure tab also opens the
		// host activity's options menu.
		if (this.getParentFragment() != null) {
			this.getParentFragment().getActivity().openOptionsMenu();
		}
		setFooterVisible(false);
	}

	private void disableTransitions() {
		// All five LayoutTransition types are disabled, so children of headerLayout appear,
		// disappear and resize instantly.
		LayoutTransition mLayoutTransition = new LayoutTransition();
		mLayoutTransition.disableTransitionType(LayoutTransition.APPEARING);
		mLayoutTransition.disableTransitionType(LayoutTransition.DISAPPEARING);
		mLayoutTransition.disableTransitionType(LayoutTransition.CHANGE_APPEARING);
		mLayoutTransition.disableTransitionType(LayoutTransition.CHANGE_DISAPPEARING);
		mLayoutTransition.disableTransitionType(LayoutTransition.CHANGING);
		headerLayout.setLayoutTransition(mLayoutTransition);
	}

	final boolean isNativeContacts() {
		// Native is the negation of the stored flag; with the default of false, native contacts
		// show when nothing is stored.
		return !lockSettings.getBooleanValue(R.bool.default_contact_list_native, false);
	}

	final void applyTypefaces() {
		typefaceManager.applyTypefaces((ViewGroup) getView());
	}

	private void collapseSearch() {
		if (searchMenuItem != null) {
			searchMenuItem.collapseActionView();
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Kept for getMenu. searchMenuItem must already be set here, because its action view is
		// read without a check, although the view itself may be null.
		optionsMenu = menu;
		super.onCreateOptionsMenu(menu, inflater);
		searchView = (SearchView) searchMenuItem.getActionView();
		if (searchView != null) {
			searchView.setOnQueryTextListener(this);
			searchView.setQueryHint(searchHint);
		}

		MenuItemCompat.setOnActionExpandListener(searchMenuItem, this);

		// The sort title is synced with the stored sort order each time the menu is built.
		boolean sortByLastName = (lockSettings.isContactListSortByLastname());

		updateSortTitle(sortByLastName);
		// The picker item is shown only for CONTACT_PICKER, whose clicks return a contact without
		// a number.
		if (getPickerActivity() != null && getPickerActivity().pickerType == PickerMode.CONTACT_PICKER) {
			pickerMenuItem.setVisible(true);
		}
	}

	@Override
	public void onResult(int msg) {

		// A zero result shows the header and, while the key store is locked, auto-hides it.
		if (msg == 0) {
			headerView.setVisibility(View.VISIBLE);
			if (!keyStoreManager.isUnlocked()) {
				autoHideHeader();
			}
		}
		// Search counts as active only for a zero result with non-empty query text. The secure tab
		// or an active search shows noMatchesText; the native tab without a search shows
		// noContactsText and, for zero, hides the footer.
		boolean activeSearch = msg == 0 && searchView != null && !searchView.getQuery().toString().isEmpty();
		if (secondTab.isChecked() || activeSearch) {
			emptyText.setText(noMatchesText);
		} else {
			emptyText.setText(noContactsText);
			if (msg == 0) {
				setFooterVisible(false);
			}
		}

		// Built lazily with the current header height h: show moves translationY from -h to 0 and
		// hide from 0 to -h, 300 ms each. The transition supplies the target child, and
		// TranslationEndListener resets it to 0 afterwards.
		if (showAnimator == null || hideAnimator == null) {
			AnimatorListenerAdapter listener = new TranslationEndListener(this);

			showAnimator = ObjectAnimator.ofFloat(null, "translationY", -headerLayout.getHeight(), 0);
			showAnimator.setDuration(300);
			showAnimator.setStartDelay(0);
			showAnimator.setInterpolator(new DecelerateInterpolator());
			showAnimator.addListener(listener);

			hideAnimator = ObjectAnimator.ofFloat(null, "translationY", 0, -headerLayout.getHeight());
			hideAnimator.setDuration(300);
			hideAnimator.setStartDelay(0);
			hideAnimator.setInterpolator(new AccelerateInterpolator());
			hideAnimator.addListener(listener);
		}

		// A new transition is installed on each call, replacing the one from disableTransitions,
		// so later visibility changes in headerLayout animate.
		LayoutTransition transition = new LayoutTransition();
		transition.setAnimator(LayoutTransition.APPEARING, showAnimator);
		transition.setAnimator(LayoutTransition.DISAPPEARING, hideAnimator);
		transition.enableTransitionType(LayoutTransition.APPEARING);
		transition.enableTransitionType(LayoutTransition.DISAPPEARING);
		headerLayout.setLayoutTransition(transition);
	}

	@Override
	public void onIndexSelected(int position) {
		// Negative positions from the index bar are ignored.
		if (position >= 0) {
			listView.setSelection(position);
		}

	}

	/**
	 *
	 * @return the picker activity or null when a different activity hosts this
	 *         fragment
	 */
	final ContactChooserActivity getPickerActivity() {
		return getActivity() instanceof ContactChooserActivity ? (ContactChooserActivity) getActivity() : null;
	}

	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		// The contextual menu comes from contacts_action_menu; onActionItemClicked handles its
		// secure call and secure message items.
		mode.getMenuInflater().inflate(R.menu.contacts_action_menu, menu);
		return true;
	}

	@Override
	public void onDestroyActionMode(ActionMode mode) {
		// Clearing actionMode first lets the null checks elsewhere see that no mode is open; the
		// checked row is then unchecked.
		actionMode = null;
		listView.setItemChecked(listView.getCheckedItemPosition(), false);
	}

	@Override
	public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
		// Invalidating reruns onPrepareActionMode, which reports no menu change.
		actionMode.invalidate();
	}

	@Override
	public final void onOverScroll() {
		// Over-scrolling shows the header only when the list is at its top, and then auto-hide may
		// apply.
		if (listView.getFirstVisiblePosition() == 0) {
			showHeaderIfHidden();
			autoHideHeader();
		}
	}

	void showHeaderIfHidden() {
		// Acts only on a GONE header and only while the show animator is not running, so a running
		// show is not interrupted.
		if (headerView.getVisibility() == View.GONE) {
			if (showAnimator == null || !showAnimator.isRunning()) {
				headerView.setVisibility(View.VISIBLE);
			}
		}
	}

	void hideHeader() {
		// Hides only a visible header over a non-empty list, and not while the hide animator runs;
		// an empty list keeps its header.
		if (headerView.getVisibility() == View.VISIBLE && contactAdapter.getCount() > 0) {
			if (hideAnimator == null || !hideAnimator.isRunning()) {
				headerView.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onUnlocked() {
		// After unlocking, the header is shown and then auto-hidden if autoHide is set.
		headerView.setVisibility(View.VISIBLE);
		autoHideHeader();
	}

	@Override
	public void onUnlockInProgress() {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Both first and lastFirstVisible carry the +1 offset, so the direction comparison is
		// unchanged. For the guard below, with 20 items and 8 visible, a first item of 10 gives 19
		// < 20 and the code reacts; a first item of 11 gives 20, so there is no reaction once
		// fewer than two rows remain below.
		int first= listView.getFirstVisiblePosition() + 1;
		headerView.bringChildToFront(listView);
		//Only react while the list is not scrolled to the very bottom
		if (firstVisibleItem + visibleItemCount + 1 < totalItemCount) {
			//Scrolling up -> show the header
			if(first < lastFirstVisible) {
				// Scrolling up cancels pending delayed hides, shows the header and lets auto-hide
				// decide; for example, with lastFirstVisible 5 and first visible position 3, first
				// is 4 < 5.
				BackgroundExecutor.cancelAll(delayHideTag, true);
				if (headerView.getVisibility() == View.GONE) {
					showHeaderIfHidden();
				}
				autoHideHeader();
				//Scrolling down -> hide the header
			}else if(first > lastFirstVisible) {
				//Don't hide the header if there are no contacts
					if (headerView.getVisibility() == View.VISIBLE) {
						// Scrolling down hides a visible header and then cancels pending delayed
						// hides.
						hideHeader();
						BackgroundExecutor.cancelAll(delayHideTag, true);
					}
			}

		}

		// Recorded on every event, including near the bottom, so the direction is always measured
		// from the previous event.
		lastFirstVisible = first;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	final void setFooterVisible(boolean visible) {
		// Only the footerText child is toggled; the footer view itself stays as it is.
		footerView.findViewById(R.id.footerText).setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	void autoHideHeader() {
		// Hides only when autoHide is set, and hideHeader applies its own checks.
		if (autoHide) {
			this.hideHeader();

		}
	}

	final void updateDelayHide() {
		// Auto-hide through this path happens only while the key store is unlocked.
		if (keyStoreManager.isUnlocked()) {
			autoHideHeader();
		}
	}

	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		// The contact comes from the checked row. Both actions act directly on a single number and
		// show a choice dialog for several, and they finish the mode even while that dialog is
		// open or when no numbers exist.
		ContactInfo contact = (ContactInfo) listView.getItemAtPosition(listView.getCheckedItemPosition());
		List numbers;
		switch (item.getItemId()) {
			case R.id.secure_call:
				numbers = numbersFor(contact);
				if (numbers != null) {
					if (numbers.size() == 1) {
						placeCall(((SecureContactNumber) numbers.get(0)).msisdn);
					} else {
						showNumberChoice(numbers, new SecureCallClickListener(this, numbers));
					}
				}
				mode.finish();
				return true;
			case R.id.secure_message:
				numbers = numbersFor(contact);
				if (numbers != null) {
					if (numbers.size() == 1) {
						HomeNavigator.openConversation(this, ((SecureContactNumber) numbers.get(0)).msisdn);
					} else {
						showNumberChoice(numbers, new SecureMessageClickListener(this, numbers));
					}
				}
				mode.finish();
				return true;
			default:
				// Unknown items are not handled, so the method returns false.
				return false;
		}

	}

	/**
	 * Call outcomes and lock events need no reaction here.
	 */
	@Override
	public final void onCallFailed() {
	}

	@Override
	public void onRequestManualUnlock() {
	}

	@Override
	public final void onCallPlaced() {
	}

	@Override
	public void onLocked() {
	}
}
