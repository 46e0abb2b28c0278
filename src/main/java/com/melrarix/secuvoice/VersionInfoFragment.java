/*
 * Fragment that shows the app version and, as an exitable fragment, ends the process on back
 * press. onCreate registers for view changes on the fragment's own notifier and gets the app and
 * typeface manager, onCreateView inflates the layout, and onViewCreated fires onViewChanged, which
 * finds the text view, disables the home activity's drawer, applies typefaces and shows the
 * version name.
 */
package com.melrarix.secuvoice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrarix.secuvoice.customui.AppTypefaceManager;
import com.melrarix.secuvoice.home.HomeActivity_;
import com.melrarix.secuvoice.vodafone.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VersionInfoFragment extends ExitableFragment implements HasViews, OnViewChangedListener {
    private View contentView;
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    public static VersionInfoFragmentBuilder builder() {
        return new VersionInfoFragmentBuilder();
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // The layout must contain this id, since text is set on the view below without a null
        // check.
        titleView = (TextView) hasViews.findViewById(R.id.tv_version_info);
        // The host activity is cast to the home activity type, so any other host throws
        // ClassCastException.
        homeActivity = (HomeActivity_) getActivity();
        HomeActivity_.disableDrawer(homeActivity);
        typefaceManager.applyTypefaces((ViewGroup) getView());
        // Shows an empty text when the version name could not be read.
        titleView.setText(app.getVersionName());
    }

    @Override
    public final View findViewById(int id) {
        // Views are looked up only in this fragment's content view, so this is null before
        // onCreateView and after onDestroyView.
        return contentView == null ? null : contentView.findViewById(id);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The previous global notifier is restored after super.onCreate, so only this window's
        // registration goes to the fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = SecuVOICE_.getInstance();
        typefaceManager = AppTypefaceManager.getInstance(getActivity());
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            // Falls back to the outdated layout, inflated without attaching it to the container.
            contentView = inflater.inflate(R.layout.fr_outdated, container, false);
        }
        return contentView;
    }

    @Override
    public final void onDestroyView() {
        contentView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier.notifyViewChanged(this);
    }
}
