/*
 * Security settings screen covering Bluetooth permission, autolock, lock timeout and a route to
 * changing the PIN. onCreate loads strings, lock settings, the placeholder resolver and the
 * typeface manager into the BaseLockTimeoutFragment fields, then registers with a private
 * notifier. onViewCreated fires that notifier. onViewChanged binds views through findViewById,
 * attaches the click listeners and fills the controls from stored settings. The listeners then
 * call back into this fragment's fields and its showLockTimeout, updateLockTimeoutVisibility and
 * onTimeSet.
 */
package com.melrarix.secuvoice.settings;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrarix.secuvoice.AppStringResolver;
import com.melrarix.secuvoice.customui.AppTypefaceManager;
import com.melrarix.secuvoice.home.HomeActivity;
import com.melrarix.secuvoice.home.HomeActivity_;
import com.melrarix.secuvoice.melrarix.core.LockSettings_;
import com.melrarix.secuvoice.vodafone.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SecuritySettingsFragment extends BaseLockTimeoutFragment implements HasViews, OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    /**
     * Used by SecurityClickListener to get the argument bundle for a new instance.
     */
    public static SecuritySettingsFragmentBuilder newBuilder() {
        return new SecuritySettingsFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        lockTimeoutLayout = (RelativeLayout) hasViews.findViewById(R.id.co_settings_lock_timeout);
        autolockLayout = (RelativeLayout) hasViews.findViewById(R.id.co_settings_autolock);
        lockTimeoutText = (TextView) hasViews.findViewById(R.id.tv_lock_timeout);
        changePinLayout = (RelativeLayout) hasViews.findViewById(R.id.co_settings_change_pin);
        bluetoothBox = (CheckBox) hasViews.findViewById(R.id.cb_settings_allow_bluetooth);
        autolockBox = (CheckBox) hasViews.findViewById(R.id.cb_settings_autolock);
        lockTimeoutDivider = hasViews.findViewById(R.id.divider_lock_timeout);
        if (bluetoothBox != null) {
            bluetoothBox.setOnClickListener(new BluetoothClickListener(this));
        }
        if (lockTimeoutLayout != null) {
            lockTimeoutLayout.setOnClickListener(new LockTimeoutClickListener(this));
        }
        if (changePinLayout != null) {
            changePinLayout.setOnClickListener(new ChangePinClickListener(this));
        }
        if (autolockBox != null) {
            autolockBox.setOnClickListener(new AutoLockClickListener(this));
        }
        // setChecked does not fire the click listeners, so restoring the stored state persists
        // nothing and shows no Bluetooth warning.
        bluetoothBox.setChecked(settings.isAllowBluetooth());
        autolockBox.setChecked(settings.isUseAutoLock());
        // Draws the timeout text, which reads 00:00 when autolock is off, and sets the timeout
        // row's visibility from the box just checked or cleared.
        showLockTimeout(settings.getLockTime());
        updateLockTimeoutVisibility();
        ((HomeActivity_) getActivity()).enableBackArrow((HomeActivity) getActivity());
        typefaceManager.applyTypefaces((ViewGroup) getView());
    }

    @Override
    public View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration targets the current notifier. This fragment's own notifier is swapped in
        // first, and the previous one is restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources = getActivity().getResources();
        // pickerTitle titles the time picker and timeFormat wraps the HH:MM text, so both must be
        // loaded before the view is bound.
        pickerTitle = resources.getString(R.string.auto_lock_time_picker_titel);
        timeFormat = resources.getString(R.string.formated_time);
        settings = LockSettings_.getInstance(getActivity());
        placeholderResolver = AppStringResolver.getInstance(getActivity());
        typefaceManager = AppTypefaceManager.getInstance(getActivity());
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Inflated unattached, because the fragment manager adds the view to container.
            rootView = inflater.inflate(R.layout.fr_settings_security, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared so that findViewById finds nothing after the view is destroyed.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewNotifier.notifyViewChanged(this);
    }
}
