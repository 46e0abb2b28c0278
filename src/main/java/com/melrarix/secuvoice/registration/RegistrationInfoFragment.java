/*
 * Shows the current registration details and offers to register again. onViewChanged binds the
 * fr_registration_info fields and turns the action bar into a save/cancel bar titled renewTitle.
 * It then fills the SIP server host, domain, SCA server host and MSISDN from the registration
 * manager's controller. When the yes/no dialog started by the base class's Save handler returns
 * RESULT_OK with request code 1, this screen is replaced by a new RegisterFragment.
 */
package com.melrarix.secuvoice.registration;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.melrarix.secuvoice.customui.AppTypefaceManager;
import com.melrarix.secuvoice.home.HomeActivity_;
import com.melrarix.secuvoice.home.HomeNavigator;
import com.melrarix.secuvoice.melrarix.core.MainThreadRegistrationManager;
import com.melrarix.secuvoice.vodafone.R;

public final class RegistrationInfoFragment extends RegistrationInfoFragmentBase implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    private View rootView;
    private final org.androidannotations.api.view.OnViewChangedNotifier viewHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public final View findViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated whenever the superclass supplies no view.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fr_registration_info, container, false);
        }
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public final void onDestroyView() {
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // These lookups are not null-checked, so the layout must hold all four fields that are
        // written below.
        certificatesButton = (Button) hasViews.findViewById(R.id.bt_show_certificates);
        domainField = (EditText) hasViews.findViewById(R.id.et_domain);
        scaServerField = (EditText) hasViews.findViewById(R.id.et_sca_server);
        sipServerField = (EditText) hasViews.findViewById(R.id.et_server);
        msisdnField = (EditText) hasViews.findViewById(R.id.et_msisdn);
        // The host must be a HomeActivity_, or this cast fails; onCancelClicked later uses the
        // same reference.
        this.homeActivity = ((HomeActivity_) getActivity());
        HomeActivity_ homeActivity = this.homeActivity;
        // Shows the save/cancel bar; the next line then swaps its cancel image for a left arrow.
        homeActivity.showSaveCancelBar(this.renewTitle);
        ((ImageView) homeActivity.getSupportActionBar().getCustomView().findViewById(R.id.action_bar_cancel_image)).setImageResource(R.drawable.ic_arrow_left_white);
        // Save stays enabled because starting a renewal needs no input.
        this.homeActivity.setSaveButtonEnabled(true);
        this.homeActivity.setCustomerVisible(true);
        typefaceManager.applyTypefaces((ViewGroup) getView());
        // The values are read only here, so they reflect the controller as it was when the view
        // was bound.
        sipServerField.setText(this.registrationManager.scaController.getSipServerHostName());
        domainField.setText(this.registrationManager.scaController.getSipServerDomain());
        scaServerField.setText(this.registrationManager.scaController.getScaServerHostName());
        msisdnField.setText(this.registrationManager.scaController.getMsisdn());
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // Only a confirmed dialog moves on; any other result leaves this screen in place.
                if (resultCode == Activity.RESULT_OK) {
                    HomeNavigator.showFragment(this, RegisterFragment.showSuccessDialog().build());
                }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Resources and services are set while this fragment's notifier is installed, and all are
        // in place before super.onCreate.
        org.androidannotations.api.view.OnViewChangedNotifier previousInjectionHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewHelper);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);

        Activity activity = getActivity();
        Resources res = activity.getResources();

        warningMessage = res.getString(R.string.renew_register_warning);
        renewTitle = res.getString(R.string.renew_register);
        warningTitle = res.getString(R.string.warning);
        registrationManager = MainThreadRegistrationManager.getInstance(getActivity());
        typefaceManager = AppTypefaceManager.getInstance(getActivity());
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousInjectionHelper);
    }
}
