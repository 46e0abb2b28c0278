/*
 * Screen fragment that shows the disclaimer layout and wires its controls. onCreate swaps in the
 * fragment's own view-change notifier while it registers itself and looks up the typeface manager
 * and settings, onCreateView inflates the layout, and onViewCreated fires the notifier so
 * onViewChanged can find the checkbox and OK button, attach the two listeners, disable the home
 * activity's drawer and apply typefaces. The OK button's handler later reads settings and
 * homeActivity through the fragment, so both must be set before it is clicked.
 */
package com.melrarix.secuvoice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import com.melrarix.secuvoice.customui.AppTypefaceManager;
import com.melrarix.secuvoice.home.HomeActivity_;
import com.melrarix.secuvoice.melrarix.core.LockSettings_;
import com.melrarix.secuvoice.vodafone.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DisclaimerFragment extends DisclaimerFragmentBase implements HasViews, OnViewChangedListener {
    private View contentView;
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    public static DisclaimerFragmentBuilder builder() {
        return new DisclaimerFragmentBuilder();
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        agreeCheckBox = (CheckBox) hasViews.findViewById(R.id.cbAgree);
        okButton = (Button) hasViews.findViewById(R.id.bt_ok);
        // Listeners are attached only if the layout has these ids; a missing view just leaves the
        // field null.
        if (agreeCheckBox != null) {
            agreeCheckBox.setOnClickListener(new AgreeCheckListener(this));
        }
        if (okButton != null) {
            okButton.setOnClickListener(new AcceptClickListener(this));
        }
        // The host activity is cast to the home activity type, so hosting this fragment in any
        // other activity throws ClassCastException.
        homeActivity = (HomeActivity_) getActivity();
        HomeActivity_.disableDrawer(homeActivity);
        typefaceManager.applyTypefaces((ViewGroup) getView());
    }

    @Override
    public final View findViewById(int id) {
        // Views are looked up only inside this fragment's own content view, so this returns null
        // before onCreateView and after onDestroyView.
        return contentView == null ? null : contentView.findViewById(id);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The previous global notifier is restored once super.onCreate returns, so only
        // registrations made in between go to this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        typefaceManager = AppTypefaceManager.getInstance(getActivity());
        settings = LockSettings_.getInstance(getActivity());
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        // Uses a view from super when it supplies one; otherwise inflates the disclaimer layout
        // without attaching it, as onCreateView must not attach.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fr_disclaimer, container, false);
        }
        return contentView;
    }

    @Override
    public final void onDestroyView() {
        // Dropping the reference makes findViewById return null until the next onCreateView.
        contentView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier.notifyViewChanged(this);
    }
}
