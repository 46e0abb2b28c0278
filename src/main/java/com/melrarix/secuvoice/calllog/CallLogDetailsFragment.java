/*
 * The concrete details screen, wired through the AndroidAnnotations view notifier. onCreate reads
 * the contact and entry from the arguments and fetches the managers and helpers, then runs the
 * base onCreate, all inside this fragment's own notifier scope, so onViewCreated can later tell it
 * the views exist. onViewChanged then binds the views and draws the entry. Change callbacks are
 * moved to the main thread before the base onId runs. The options menu places a call, asks before
 * deleting, opens the contact or starts a message.
 */
package com.melrarix.secuvoice.calllog;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrarix.secuvoice.call.ResourceCallEndReasonHelper;
import com.melrarix.secuvoice.contacts.ContactInfo;
import com.melrarix.secuvoice.contacts.DefaultContactRepository;
import com.melrarix.secuvoice.customui.AppTypefaceManager;
import com.melrarix.secuvoice.customui.BaseYesNoDialogFragment;
import com.melrarix.secuvoice.customui.WombleImageView;
import com.melrarix.secuvoice.customui.YesNoDialogFragment;
import com.melrarix.secuvoice.home.HomeActivity;
import com.melrarix.secuvoice.home.HomeActivity_;
import com.melrarix.secuvoice.home.HomeNavigator;
import com.melrarix.secuvoice.monitors.ConnectionMonitor_;
import com.melrarix.secuvoice.monitors.GSMMonitor_;
import com.melrarix.secuvoice.melrarix.core.CallManager_;
import com.melrarix.secuvoice.melrarix.core.AppCore_;
import com.melrarix.secuvoice.swig.calllog.CallLogEntry;
import com.melrarix.secuvoice.vodafone.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CallLogDetailsFragment extends CallLogDetailsBaseFragment implements HasViews, OnViewChangedListener {

    /**
     * Bound to the main looper, so posted work runs where views may be touched.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set in onCreateView and cleared in onDestroyView; findViewById returns null while it is
     * null.
     */
    private View rootView;
    /**
     * Gets this fragment as its listener in onCreate and is told about the views in onViewCreated.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public static CallLogDetailsFragmentBuilder newBuilder() {
        return new CallLogDetailsFragmentBuilder();
    }

    @Override
    public final void onId(long id) {
        // Reached from the change listener on its own thread; posting makes the base onId and its
        // view updates run on the main thread.
        mainHandler.post(new EntryChangedRunnable(this, id));
    }

    // Base implementation, run on the main thread by EntryChangedRunnable.
    void superOnId(long id) {
        super.onId(id);
    }

    @Override
    public final void onViewChanged(HasViews hasviews) {
        // Only the row container is null-checked below. The other views must exist in the layout,
        // because updateViews uses each of them.
        dateView = (TextView) hasviews.findViewById(R.id.tv_call_date);
        durationView = (TextView) hasviews.findViewById(R.id.tv_call_duration);
        numberView = (TextView) hasviews.findViewById(R.id.tv_contact_number);
        nameView = (TextView) hasviews.findViewById(R.id.tv_contact_name);
        pictureView = (WombleImageView) hasviews.findViewById(R.id.iv_contact_picture);
        timeView = (TextView) hasviews.findViewById(R.id.tv_call_time);
        directionIcon = (ImageView) hasviews.findViewById(R.id.iv_call_direction);
        View view = hasviews.findViewById(R.id.co_call_log_entry);
        if (view != null) {
            // Tapping the entry row places a call to its number.
            view.setOnClickListener(new CallContactClickListener(this));
        }
        // getView returns the root from onCreateView, so the typefaces apply to the whole layout.
        avatarHelper.applyTypefaces((ViewGroup)getView());
        // The host activity must be a HomeActivity_, or this cast throws.
        HomeActivity_ homeactivity = (HomeActivity_)getActivity();
        homeactivity.enableBackArrow((HomeActivity) homeactivity);
        // Draws the entry once the views are bound; later redraws come from onId.
        updateViews();
    }

    @Override
    public final View findViewById(int id) {
        View view;
        if(rootView == null) {
            view = null;
        } else {
            view = rootView.findViewById(id);
        }
        return view;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode) {
            // 111 is the request code set on the delete confirmation dialog. The entry is deleted
            // and the screen left only on confirmation.
            case 111:
                if(resultCode == Activity.RESULT_OK)
                {
                    callLogManager.getController().deleteEntry(entry);
                    // Leaves the screen after deleting, since the shown entry is gone.
                    getActivity().onBackPressed();
                }
                break;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Opens this fragment's notifier scope, so the listener registered next goes into
        // viewHelper; the earlier scope is restored at the end.
        OnViewChangedNotifier scope = OnViewChangedNotifier.replaceNotifier(viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        unknownName = getActivity().getResources().getString(R.string.unknown_name);
        Bundle args = getArguments();
        if (args != null) {
            // The callLogEntry argument is required in practice, because the base onCreate reads
            // the entry.
            if (args.containsKey("contact")) {
                contact = (ContactInfo) args.getSerializable("contact");
            }
            if (args.containsKey("callLogEntry")) {
                entry = (CallLogEntry) args.getSerializable("callLogEntry");
            }
        }
        // "audio" is the name of the audio system service.
        audioManager = (AudioManager) getActivity().getSystemService("audio");
        callManager = CallManager_.getInstance(getActivity());
        appCore = AppCore_.getInstance(getActivity());
        connectionMonitor = ConnectionMonitor_.getInstance(getActivity());
        gsmMonitor = GSMMonitor_.getInstance(getActivity());
        avatarHelper = AppTypefaceManager.getInstance(getActivity());
        // The shared manager, whose listener the base onCreate registers this fragment with.
        callLogManager = CachedCallLogManager.getInstance(getActivity());
        callIcons = ResourceCallEndReasonHelper.create(getActivity());
        contactsManager = DefaultContactRepository.create(getActivity());
        // The base onCreate then limits this to secure contacts.
        setHasOptionsMenu(true);
        // Called last, so the base sees the entry and contactsManager set above.
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(scope);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflated before the base call, so the base stores a menu that is already filled.
        // callMenuItem is the item whose sub menu getSubMenu returns.
        inflater.inflate(R.menu.call_log_details_context_menu, menu);
        callMenuItem = menu.findItem(R.id.submenu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // The base view is used if it provides one. Otherwise this layout is inflated without
        // attaching it, as a fragment's view must be.
        rootView = super.onCreateView(inflater, container, bundle);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fr_call_log_details, container, false);
        }
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        // Cleared first, so findViewById returns null once the view is gone.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.call_contact:
                placeCall(entry.getMsisdn());
                break;

            case R.id.delete_calllog_entry:
                BaseYesNoDialogFragment dialog = YesNoDialogFragment.builder()
                        .setTitle(getResources().getString(R.string.question_delete))
                        .setMessage(getResources().getString(R.string.info_delete_selected_calllog)).build();
                // The answer comes back through onActivityResult with request code 111.
                dialog.setTargetFragment(this, 111);
                dialog.show(getFragmentManager(), "yesnodialog");
                break;
            case R.id.show_contact:
                HomeNavigator.showContact(this, contact);
                break;
            case R.id.message_contact:
                HomeNavigator.messageContact(this, entry.getMsisdn());
                break;
            default:
                // Items not handled here go to the base, and its result is returned.
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Makes the registered listener, this fragment, bind its views in onViewChanged.
        viewHelper.notifyViewChanged((HasViews)this);
    }

}
