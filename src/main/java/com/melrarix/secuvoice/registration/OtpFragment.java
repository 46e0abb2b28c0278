/*
 * Binds the OTP entry screen to its layout and supplies the views and services that the logic in
 * OtpFragmentBase uses. onCreate loads strings and singleton services and registers this fragment
 * for view notification. onCreateView inflates fr_register_otp, and onViewCreated then triggers
 * onViewChanged. onViewChanged finds the resend link and the code field, attaches the click, text
 * and key listeners, fills in any code the short message monitor already holds, and sets up the
 * action bar. onActivityResult handles the closing of the success and error dialogs that the base
 * class shows.
 */
package com.melrarix.secuvoice.registration;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.melrarix.secuvoice.customui.AppTypefaceManager;
import com.melrarix.secuvoice.home.HomeActivity;
import com.melrarix.secuvoice.home.HomeActivity_;
import com.melrarix.secuvoice.monitors.ConnectionMonitor_;
import com.melrarix.secuvoice.monitors.ShortMessageMonitor_;
import com.melrarix.secuvoice.melrarix.core.MainThreadRegistrationManager;
import com.melrarix.secuvoice.vodafone.R;

public final class OtpFragment extends OtpFragmentBase implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    private View rootView;
    private final org.androidannotations.api.view.OnViewChangedNotifier viewHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    /**
     * Lookups go through the inflated root, so they return null before onCreateView and after
     * onDestroyView.
     */
    @Override
    public final View findViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // OtpFragmentBase does not override onCreateView, so the Fragment default returns null and
        // the layout below is inflated.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fr_register_otp, container, false);
        }
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged with this fragment as the view source. It must come after
        // onCreateView so that rootView is already set.
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public final void onDestroyView() {
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        resendView = ((TextView) hasViews.findViewById(R.id.tv_resend));
        otpInput = ((EditText) hasViews.findViewById(R.id.et_otp));

        // Listeners are attached only when their views exist, but otpInput is used below without a
        // check, so the layout must contain et_otp.
        if (this.resendView != null) {
            this.resendView.setOnClickListener(new ResendClickListener(this));
        }

        TextView otpField = (TextView) hasViews.findViewById(R.id.et_otp);
        if (otpField != null) {
            otpField.addTextChangedListener(new OtpTextWatcher(this));
        }
        // The host must be a HomeActivity_, or this cast throws. homeActivity has to be assigned
        // here, before updateNextButton and the dialog-result handling read it.
        homeActivity = ((HomeActivity_) getActivity());
        homeActivity.enableBackArrow((HomeActivity) homeActivity);
        homeActivity.setTitleAndShowBar(nextLabel);
        otpInput.setOnKeyListener(new OtpKeyListener(this));
        // A code captured before the view existed is copied into the field, and a null or empty
        // code leaves the field alone. Setting the text also fires OtpTextWatcher.
        SmsCodeExtractor codeExtractor = this.shortMessageMonitor.extractor;
        if (codeExtractor != null) {
            String code = codeExtractor.extractCode();
            if (code != null && code.length() > 0) {
                this.otpInput.setText(codeExtractor.extractCode());
            }
        }
        // Sets the initial Next state once both homeActivity and otpInput are assigned, since the
        // method reads both.
        updateNextButton();
        typefaceManager.applyTypefaces((ViewGroup) getView());
        // underline the resend link
        this.resendView.setPaintFlags(this.resendView.getPaintFlags() | 8);
    }

    public static OtpFragmentBuilder showRegistrationSuccess() {
        return new OtpFragmentBuilder();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from the base class's success dialog, and 2 from its error and
        // cancel dialogs. resultCode is not checked, and any other code does nothing.
        switch (requestCode) {
            case 1:
                // On success, the error, progress flag, stored password and SMS extractor are all
                // cleared before returning to the initial screen, so a later attempt starts clean.
                registrationManager.lastError = null;
                registrationManager.inProgress = false;
                registrationManager.password = null;
                shortMessageMonitor.extractor = null;
                homeActivity.setupInitialScreen();
                break;
            case 2:
                // On error or cancel, only the error and the extractor are cleared. The password
                // and inProgress are kept, and the user goes back one step.
                registrationManager.lastError = null;
                shortMessageMonitor.extractor = null;
                homeActivity.onBackPressed();
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Installs this fragment's notifier so that the next call registers this fragment with it;
        // the previous notifier is restored at the end.
        org.androidannotations.api.view.OnViewChangedNotifier previousInjectionHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewHelper);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources res = getActivity().getResources();
        nextLabel = res.getString(R.string.next);
        errorMessages = res.getStringArray(R.array.registration_errors_otp);
        stateMessages = res.getStringArray(R.array.registration_states);
        typefaceManager = AppTypefaceManager.getInstance(getActivity());
        // These services must be set before super.onCreate, because OtpFragmentBase.onCreate
        // registers listeners on the registration manager and both monitors.
        shortMessageMonitor = ShortMessageMonitor_.getInstance(getActivity());
        connectionMonitor = ConnectionMonitor_.getInstance(getActivity());
        registrationManager = MainThreadRegistrationManager.getInstance(getActivity());
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousInjectionHelper);
    }
}
