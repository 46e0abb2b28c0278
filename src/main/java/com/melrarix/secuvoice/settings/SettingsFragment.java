/*
 * Main settings menu whose rows open the registration, about, theme, security and notification
 * screens. onCreate fetches the typeface manager and registers with a private notifier.
 * onViewCreated fires that notifier. onViewChanged then finds each row through findViewById, gives
 * it a click listener holding this fragment, and applies typefaces.
 */
package com.melrarix.secuvoice.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrarix.secuvoice.customui.AppTypefaceManager;
import com.melrarix.secuvoice.vodafone.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingsFragment extends SettingsBaseFragment implements HasViews, OnViewChangedListener {
    private View rootView;
    /**
     * Gets this fragment's registration in onCreate. notifyViewChanged in onViewCreated then calls
     * onViewChanged with this fragment as the view source.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onViewChanged(HasViews hasViews) {
        View registrationView = hasViews.findViewById(R.id.co_settings_registration);
        // Each row is optional: if the layout lacks a row, that row simply gets no listener
        // instead of causing a failure.
        if (registrationView != null) {
            registrationView.setOnClickListener(new RegistrationClickListener(this));
        }
        View aboutView = hasViews.findViewById(R.id.co_settings_about);
        if (aboutView != null) {
            aboutView.setOnClickListener(new AboutClickListener(this));
        }
        View themeView = hasViews.findViewById(R.id.co_settings_theme);
        if (themeView != null) {
            themeView.setOnClickListener(new ThemeClickListener(this));
        }
        View securityView = hasViews.findViewById(R.id.co_settings_security);
        if (securityView != null) {
            securityView.setOnClickListener(new SecurityClickListener(this));
        }
        View notificationsView = hasViews.findViewById(R.id.co_settings_notifications);
        if (notificationsView != null) {
            notificationsView.setOnClickListener(new NotificationsClickListener(this));
        }
        // applyTheme needs typefaceManager, which is set in onCreate, and the view, which exists
        // by the time onViewCreated triggers this call.
        applyTheme();
    }

    @Override
    public View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is current only while it registers. The previous notifier is
        // put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        typefaceManager = AppTypefaceManager.getInstance(getActivity());
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Inflated unattached, because the fragment manager adds the view to container.
            rootView = inflater.inflate(R.layout.fr_settings, container, false);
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
