/*
 * Notification settings screen with checkboxes for missed-call and secure-message notices.
 * onCreate fetches the lock settings and typeface manager and registers with a private notifier.
 * onViewCreated fires that notifier. onViewChanged then looks up the boxes through findViewById,
 * attaches click listeners that save changes, and sets the boxes from the stored settings.
 */
package com.melrarix.secuvoice.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.melrarix.secuvoice.customui.AppTypefaceManager;
import com.melrarix.secuvoice.home.HomeActivity;
import com.melrarix.secuvoice.home.HomeActivity_;
import com.melrarix.secuvoice.melrarix.core.LockSettings_;
import com.melrarix.secuvoice.vodafone.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NotificationsFragment extends BaseNotificationsFragment implements HasViews, OnViewChangedListener {

    private View rootView;
    /**
     * Collects this fragment's registration from onCreate. Notifying it in onViewCreated calls
     * onViewChanged with this fragment as the view source.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onViewChanged(HasViews hasViews) {
        secureMessagesBox = (CheckBox) hasViews.findViewById(R.id.cb_settings_notify_secure_messages);
        missedCallsBox = (CheckBox) hasViews.findViewById(R.id.cb_settings_notify_missed_calls);
        if (secureMessagesBox != null) {
            secureMessagesBox.setOnClickListener(new SecureMessagesClickListener(this));
        }
        if (missedCallsBox != null) {
            missedCallsBox.setOnClickListener(new MissedCallsClickListener(this));
        }
        ((HomeActivity_) getActivity()).enableBackArrow((HomeActivity) getActivity());
        // setChecked does not trigger the click listeners, so loading the screen saves nothing.
        missedCallsBox.setChecked(settings.isNotifyAboutMissedCalls());
        secureMessagesBox.setChecked(settings.isNotifyAboutSecureMessages());
        typefaceManager.applyTypefaces((ViewGroup) getView());
    }

    @Override
    public View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration goes to whichever notifier is current. This fragment's notifier is
        // therefore swapped in first, and the previous one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        settings = LockSettings_.getInstance(getActivity());
        typefaceManager = AppTypefaceManager.getInstance(getActivity());
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Inflated without attaching, because the fragment manager adds the view to container.
            rootView = inflater.inflate(R.layout.fr_settings_notifications, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared so that findViewById returns null once the view is gone.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewNotifier.notifyViewChanged(this);
    }
}
