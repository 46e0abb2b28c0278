/*
 * Contact-list fragment that injects resources and app singletons in onCreate, binds and wires its
 * views once they exist, and defers most base-class callbacks. Each deferred callback posts a
 * small runnable to a main-looper Handler; the runnable calls a static callSuper method, which
 * calls a private wrapper that invokes the BaseContactListFragment implementation, so that code
 * runs later on the UI thread instead of inline. Binding follows a fixed order: onCreateView
 * stores rootView, onViewCreated fires the notifier, and onViewChanged looks up views through
 * findViewById, which reads rootView.
 */
package com.melrarix.secuvoice.contacts;

import android.widget.ListView;
import android.view.Gravity;
import android.graphics.Typeface;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrarix.secuvoice.customui.AppTypefaceManager;
import com.melrarix.secuvoice.customui.IndexBarView;
import com.melrarix.secuvoice.customui.OverScrollListView;
import com.melrarix.secuvoice.monitors.ConnectionMonitor_;
import com.melrarix.secuvoice.monitors.GSMMonitor_;
import com.melrarix.secuvoice.melrarix.core.KeyStoreManager_;
import com.melrarix.secuvoice.melrarix.core.LockSettings_;
import com.melrarix.secuvoice.melrarix.core.CallManager_;
import com.melrarix.secuvoice.melrarix.core.AppCore_;
import com.melrarix.secuvoice.vodafone.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ContactListFragment extends BaseContactListFragment implements HasViews, OnViewChangedListener {

    /**
     * Root returned from onCreateView; findViewById searches only below it, and it is null before
     * creation and after onDestroyView.
     */
    private View rootView;
    /**
     * The fragment registers on this notifier in onCreate and fires it in onViewCreated, which
     * leads to onViewChanged.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread posts
     * them.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    // Entry points for the separate runnable classes to reach the base implementations.
    static void callSuperRefreshAdapter(ContactListFragment fragment) {
        fragment.superRefreshAdapter();
    }

    static void callSuperOnResult(ContactListFragment fragment, int position) {
        fragment.superOnResult(position);
    }

    static void callSuperFilterContacts(ContactListFragment fragment, String text) {
        fragment.superFilterContacts(text);
    }

    static void callSuperHideProgress(ContactListFragment fragment) {
        fragment.superHideProgress();
    }

    static void callSuperSortContacts(ContactListFragment fragment) {
        fragment.superSortContacts();
    }

    static void callSuperShowProgress(ContactListFragment fragment) {
        fragment.superShowProgress();
    }

    static void callSuperOnSelectionChanged(ContactListFragment fragment) {
        fragment.superOnSelectionChanged();
    }

    static void callSuperReloadContacts(ContactListFragment fragment) {
        fragment.superReloadContacts();
    }

    static void callSuperScheduleDelayedHide(ContactListFragment fragment) {
        fragment.superScheduleDelayedHide();
    }

    /**
     * The base onResult runs later on the UI thread with the same position, not before this call
     * returns.
     */
    @Override
    public final void onResult(int position) {
        mainHandler.post(new DelayedSelectRunnable(this, position));
    }

    /**
     * Runs once notifyViewChanged fires from onViewCreated. Looks up each view by id, attaches the
     * click and list listeners, then sets up the list, index bar and tabs. listView, indexBar,
     * headerView and emptyText are used below without null checks, so the layout must contain
     * them.
     */
    @Override
    public final void onViewChanged(HasViews hasViews) {
        headerLayout = (LinearLayout) hasViews.findViewById(R.id.ll_contact_container);
        bottomLayout = (LinearLayout) hasViews.findViewById(R.id.co_contacts);
        progressBar = (ProgressBar) hasViews.findViewById(R.id.pb_progress_spinner);
        secondTab = (CheckedTextView) hasViews.findViewById(R.id.bt_secure_contacts);
        headerView = (RelativeLayout) hasViews.findViewById(R.id.rl_contact_tabs);
        listView = (OverScrollListView) hasViews.findViewById(R.id.lv_secure_contacts);
        emptyText = (TextView) hasViews.findViewById(R.id.emptyText);
        firstTab = (CheckedTextView) hasViews.findViewById(R.id.bt_unsecure_contacts);
        this.indexBar = (IndexBarView) hasViews.findViewById(R.id.index_bar);
        if (secondTab != null) {
            secondTab.setOnClickListener(new SecureTabClickListener(this));
        }
        if (firstTab != null) {
            firstTab.setOnClickListener(new UnsecureTabClickListener(this));
        }
        if (listView != null) {
            listView.setOnItemClickListener(new ContactItemClickListener(this));
            listView.setOnItemLongClickListener(new ContactItemLongClickListener(this));
        }
        // The footer is inflated with no parent and gets its own click listener before it is
        // appended below the contacts.
        footerView = View.inflate(getActivity(), R.layout.tv_contacts_footer, null);
        if (footerView != null) {
            footerView.setOnClickListener(new ActionModeFinishListener(this));
        }
        listView.setMultiChoiceModeListener(this);
        listView.addFooterView(footerView);
        // Single choice by default; the fragment itself is registered as the multi-choice, scroll
        // and over-scroll listener.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(contactAdapter);
        listView.setEmptyView(emptyText);
        listView.setOnScrollListener(this);
        listView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        listView.setOnOverScrollListener(this);
        // Below API level 19, any layout transition on the list is removed.
        if (Build.VERSION.SDK_INT < 19) {
            listView.setLayoutTransition(null);
        }
        // The adapter gets this fragment as its count listener, along with a reference to the
        // progress bar.
        contactAdapter.countListener = this;
        contactAdapter.progressBar = progressBar;
        this.indexBar.setAdapter(contactAdapter);
        this.indexBar.listeners.add(this);
        IndexBarView indexBar = this.indexBar;
        // Clearing first keeps the bar from holding duplicate letter labels if the views are bound
        // again.
        indexBar.removeAllViews();
        // One label per index letter
        for (char letter : indexBar.getLetterString().toCharArray()) {
            TextView view = new TextView(indexBar.getContext());
            view.setText(String.valueOf(letter));
            view.setGravity(Gravity.CENTER);
            view.setTextSize(12.0F);
            view.setTypeface(null, Typeface.BOLD);
            // Weight 1 spreads the letters evenly along the bar.
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F));
            indexBar.addView(view);
        }
        // The bar is its own touch listener, so IndexBarView handles touches along it.
        indexBar.setOnTouchListener(indexBar);
        headerView.setVisibility(View.VISIBLE);
        updateDelayHide();
        // With no contacts yet, the footer is hidden and the empty view shows the no-contacts
        // text.
        if (contactAdapter.getCount() == 0) {
            super.setFooterVisible(false);
            emptyText.setText(noContactsText);
        }
        // Sort order comes from the stored lock settings, then the tab that matches
        // isNativeContacts is selected.
        super.setSortByLastName(lockSettings.isContactListSortByLastname());
        if (super.isNativeContacts()) {
            selectNativeTab();
        } else {
            selectSecureTab();
        }
        applyTypefaces();
    }

    @Override
    public final void applyFilter(String text) {
        // Filtering runs 750 ms after each call, on the UI thread. Every call queues its own run
        // and none is removed here, so three quick keystrokes queue three filters, each with its
        // own text.
        mainHandler.postDelayed(new DelayedSearchRunnable(this, text), 750L);
    }

    @Override
    public final void onRequestManualUnlock() {
        // Like the other posted callbacks, the base method runs after this returns, in posting
        // order with the others on the same Handler.
        mainHandler.post(new SortChangedRunnable(this));
    }

    @Override
    public final void onLocked() {
        mainHandler.post(new SelectionChangedRunnable(this));
    }

    @Override
    public final void onUnlockInProgress() {
        mainHandler.post(new RefreshAdapterRunnable(this));
    }

    @Override
    public final View findViewById(int id) {
        // Returns null while no root view exists, so the lookups in onViewChanged depend on
        // onCreateView having run.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public final void hideHeader() {
        mainHandler.post(new HideProgressRunnable(this));
    }

    @Override
    public final void showHeaderIfHidden() {
        mainHandler.post(new ShowProgressRunnable(this));
    }

    @Override
    public final void autoHideHeader() {
        // Unlike the other callbacks, this one runs on a BackgroundExecutor thread, 5000 ms after
        // the call, under the task id "delayHide".
        BackgroundExecutor.execute(new DelayedHideTask(this, "delayHide", ""));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Swaps in this fragment's notifier so the registration attaches to it, then injects
        // strings, animations, flags and singleton managers from the activity and restores
        // showOnlySecureContacts. The previous notifier is put back only after super.onCreate.
        // getActivity() must be non-null here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources = getActivity().getResources();
        searchHint = resources.getString(R.string.search_hint);
        noContactsText = resources.getString(R.string.contact_list_footer);
        sortByFirstNameTitle = resources.getString(R.string.sort_firstname);
        noMatchesText = resources.getString(R.string.contact_no_search_results);
        sortByLastNameTitle = resources.getString(R.string.sort_lastname);
        dialogTitle = resources.getString(R.string.choose_number);
        fadeIn = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up);
        fadeOut = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);
        autoHide = resources.getBoolean(R.bool.autohide_contact_tabs);
        multiSelect = resources.getBoolean(R.bool.contact_list_multi_select);
        connectionMonitor = ConnectionMonitor_.getInstance(getActivity());
        appCore = AppCore_.getInstance(getActivity());
        gsmMonitor = GSMMonitor_.getInstance(getActivity());
        callManager = CallManager_.getInstance(getActivity());
        lockSettings = LockSettings_.getInstance(getActivity());
        secureContacts = SecureContactsManager.getInstance(getActivity());
        typefaceManager = AppTypefaceManager.getInstance(getActivity());
        keyStoreManager = KeyStoreManager_.getInstance(getActivity());
        contactAdapter = ContactListAdapter_.create(getActivity());
        contactRepository = DefaultContactRepository.create(getActivity());
        setHasOptionsMenu(true);
        // The flag is restored only when saved state exists; on a fresh start the field keeps its
        // default.
        if (bundle != null) {
            showOnlySecureContacts = (Boolean) bundle.getSerializable("showOnlySecureContacts");
        }
        keyStoreManager.addListener(this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.contacts_context_menu, menu);
        // Items are stored in fields before the base method runs, so they are already set when it
        // does.
        pickerMenuItem = menu.findItem(R.id.add_contact);
        searchMenuItem = menu.findItem(R.id.search_contact);
        optionsMenuItem = menu.findItem(R.id.sort_menu);
        sortMenuItem = menu.findItem(R.id.sort_firstname_or_lastname);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // A view from the base class takes priority; the fr_contacts layout is inflated only when
        // it returns null.
        rootView = super.onCreateView(inflater, group, bundle);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fr_contacts, group, false);
        }
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        // Cleared before the base call, so findViewById returns null from here on.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The two items handled here report true even when no picker is active and nothing
        // happens.
        boolean handled = true;
        int itemId = item.getItemId();
        if (itemId == R.id.add_contact) {
            if (super.getPickerActivity() != null) {
                super.getPickerActivity().finishWithResult(new ContactInfo(), null);
            }
        } else if (itemId == R.id.sort_firstname_or_lastname) {
            // Uses the adapter's showDetails flag as the current state: when it is true,
            // setSortByLastName(false) is called.
            super.setSortByLastName(!contactAdapter.showDetails);
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Written after the base call, under the key that onCreate reads back.
        bundle.putSerializable("showOnlySecureContacts", showOnlySecureContacts);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Fires onViewChanged now that the view exists; without this call the views stay unbound.
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public final void onUnlocked() {
        mainHandler.post(new ReloadContactsRunnable(this));
    }

    /**
     * Each wrapper calls one base method, paired with its runnable rather than by name;
     * superSortContacts, for example, runs the base onRequestManualUnlock.
     */
    private void superRefreshAdapter() {
        super.onUnlockInProgress();
    }

    private void superOnResult(int position) {
        super.onResult(position);
    }

    private void superFilterContacts(String text) {
        super.applyFilter(text);
    }

    private void superHideProgress() {
        super.hideHeader();
    }

    private void superSortContacts() {
        super.onRequestManualUnlock();
    }

    private void superShowProgress() {
        super.showHeaderIfHidden();
    }

    private void superOnSelectionChanged() {
        super.onLocked();
    }

    private void superReloadContacts() {
        super.onUnlocked();
    }

    private void superScheduleDelayedHide() {
        super.autoHideHeader();
    }
}
