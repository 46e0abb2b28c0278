/*
 * Shows the about screen: it inflates the layout, then fills in the version name and applies
 * typefaces once the view exists. onCreate routes view-change registration into the fragment's own
 * notifier, and onViewCreated fires it. onViewChanged then reads views through findViewById over
 * rootView and fills the fields held in BaseFragment.
 */
package com.melrarix.secuvoice.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrarix.secuvoice.SecuVOICE_;
import com.melrarix.secuvoice.customui.AppTypefaceManager;
import com.melrarix.secuvoice.home.HomeActivity;
import com.melrarix.secuvoice.home.HomeActivity_;
import com.melrarix.secuvoice.vodafone.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AboutFragment
    extends BaseFragment
    implements HasViews, OnViewChangedListener
{


    private View rootView;
    /**
     * Receives this fragment's registration in onCreate and is fired from onViewCreated, so
     * onViewChanged runs once per created view.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public AboutFragment() {
    }

    @Override
    public View findViewById(int id) {
        // rootView is null between onDestroyView and the next onCreateView, so lookups in that
        // window find nothing.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment's own notifier must be current while this fragment registers with it, and
        // the previous notifier is restored at the end.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        secuVoice = SecuVOICE_.getInstance();
        typefaceManager = AppTypefaceManager.getInstance(getActivity());
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // The layout is inflated only when the superclass supplies no view. attachToRoot is
            // false because the fragment manager adds the view to container.
            rootView = inflater.inflate(R.layout.fr_about, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewNotifier.notifyViewChanged(this);

    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        versionInfo = ((TextView) hasViews.findViewById(R.id.tv_version_info));
        ((HomeActivity_) getActivity()).enableBackArrow((HomeActivity) getActivity());
        versionInfo.setText(secuVoice.getVersionName());
        typefaceManager.applyTypefaces((ViewGroup) getView());
    }

}
