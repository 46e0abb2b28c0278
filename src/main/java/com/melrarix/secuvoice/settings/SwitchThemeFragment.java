/*
 * Shows the theme-switch settings screen and binds its controls once the view exists. onCreate
 * registers this fragment with its own view notifier. onCreateView inflates the layout, and
 * onViewCreated fires the notifier, which calls onViewChanged to attach the toggle listener,
 * enable the host's back arrow and apply the theme.
 */
package com.melrarix.secuvoice.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrarix.secuvoice.home.HomeActivity;
import com.melrarix.secuvoice.home.HomeActivity_;
import com.melrarix.secuvoice.customui.AppTypefaceManager;
import com.melrarix.secuvoice.vodafone.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SwitchThemeFragment extends ThemeAwareFragment implements HasViews, OnViewChangedListener {
    private View contentView;
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups go through findViewById below, which searches only contentView.
        View switchThemeView = hasViews.findViewById(R.id.co_settings_switch_theme);
        if (switchThemeView != null) {
            switchThemeView.setOnClickListener(new ThemeToggleClickListener(this));
        }
        // The cast requires the host activity to be HomeActivity_, and any other host throws here.
        HomeActivity_ activity = (HomeActivity_) getActivity();
        activity.enableBackArrow((HomeActivity) activity);
        applyTheme();
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, since contentView is unset at
        // those times.
        if (this.contentView == null) {
            return null;
        }
        return this.contentView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The fragment's notifier is made current only while it registers itself and the parent
        // creates. The previous notifier is then restored so that other components are not
        // affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.typefaceManager = AppTypefaceManager.getInstance(getActivity());
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The layout is inflated only when the parent's onCreateView returns null.
        this.contentView = super.onCreateView(layoutInflater, viewGroup, bundle);
        if (this.contentView == null) {
            this.contentView = layoutInflater.inflate(R.layout.fr_switch_theme, viewGroup, false);
        }
        return this.contentView;
    }

    @Override
    public void onDestroyView() {
        // Clearing the view makes later lookups return null instead of reaching a detached view.
        this.contentView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Fires onViewChanged once the view exists, so the toggle listener and theme are applied
        // on each new view.
        this.viewHelper.notifyViewChanged(this);
    }
}
