/*
 * Sets up the registration screen on top of RegistrationFragment. onCreate reads labels, message
 * arrays, the default server and the verification_code_needed_on_register flag from resources. It
 * also copies optional values from the fragment arguments and gets the service singletons.
 * onViewChanged then binds the fr_register views, attaches listeners, chooses which layout blocks
 * are visible, and fills in the password and server fields. onActivityResult maps dialog results
 * with request codes 1, 2 and 3 to, in turn, the initial screen, the OTP screen, or a restart of
 * registration.
 */
package com.melrarix.secuvoice.registration;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrarix.secuvoice.customui.AppTypefaceManager;
import com.melrarix.secuvoice.home.HomeNavigator;
import com.melrarix.secuvoice.monitors.ConnectionMonitor_;
import com.melrarix.secuvoice.monitors.ShortMessageMonitor_;
import com.melrarix.secuvoice.melrarix.core.MainThreadRegistrationManager;
import com.melrarix.secuvoice.vodafone.R;

public final class RegisterFragment extends RegistrationFragment implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    private View rootView;
    private final org.androidannotations.api.view.OnViewChangedNotifier injectionHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public final View findViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fr_register layout is inflated only when RegistrationFragment returns no view of its
        // own.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fr_register, container, false);
        }
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public final void onDestroyView() {
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // These fields are used below without null checks, so the layout must contain them; only
        // the listener targets are checked.
        serverLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_container_server));
        topLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_register_without_password));
        passwordLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_container_password));
        passwordInput = ((EditText) hasViews.findViewById(R.id.et_sca_password));
        loginButton = ((Button) hasViews.findViewById(R.id.bt_register));
        serverInput = ((EditText) hasViews.findViewById(R.id.et_sca_server));
        bottomLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_register_with_password));
        titleText = ((TextView) hasViews.findViewById(R.id.tv_registration));
        if (this.titleText != null) {
            this.titleText.setOnClickListener(new ServerToggleListener(this));
        }
        if (this.loginButton != null) {
            this.loginButton.setOnClickListener(new RegisterClickListener(this));
        }
        // All three watchers call updateButtonState. They are attached before the fields are
        // filled in, so each setText below also re-checks the button.
        TextView serverField = (TextView) hasViews.findViewById(R.id.et_sca_server);
        if (serverField != null) {
            serverField.addTextChangedListener(new ServerTextWatcher(this));
        }
        TextView phoneNumberField = (TextView) hasViews.findViewById(R.id.et_phone_number);
        if (phoneNumberField != null) {
            phoneNumberField.addTextChangedListener(new PhoneNumberTextWatcher(this));
        }
        TextView passwordField = (TextView) hasViews.findViewById(R.id.et_sca_password);
        if (passwordField != null) {
            passwordField.addTextChangedListener(new PasswordTextWatcher(this));
        }
        this.typefaceManager.applyTypefaces((ViewGroup) getView());
        // The visibility settings below come after refreshView, so the verificationCodeNeeded layout
        // choice has the last word.
        refreshView();
        // With the flag set, the bottom and password blocks show and the top and server blocks
        // hide. Without the flag, only top and bottom change, and the password and server blocks
        // keep whatever state refreshView gave them.
        if (this.verificationCodeNeeded) {
            this.bottomLayout.setVisibility(View.VISIBLE);
            this.topLayout.setVisibility(View.GONE);
            this.passwordLayout.setVisibility(View.VISIBLE);
            this.serverLayout.setVisibility(View.GONE);
        } else {
            this.bottomLayout.setVisibility(View.GONE);
            this.topLayout.setVisibility(View.VISIBLE);
        }
        // A password from the scaSipPassword argument is filled in only when it is non-empty.
        if ((this.sipPassword != null) && (!this.sipPassword.isEmpty())) {
            this.passwordInput.setText(this.sipPassword);
        }
        // Prefill order for serverInput: the stored username, then a non-empty serverUrl,
        // then the defaultServer resource.
        if ((this.registrationManager.username != null) && (!this.registrationManager.username.isEmpty())) {
            // For example, with no stored username and no scaServerUrl argument, serverUrl stays
            // null and defaultServer is used.
            this.serverInput.setText(this.registrationManager.username);
        } else if ((this.serverUrl == null) || (this.serverUrl.length() <= 0)) {
            this.serverInput.setText(this.defaultServer);
        } else {
            this.serverInput.setText(this.serverUrl);
        }
        // The fragment itself is the key listener, so RegistrationFragment must implement
        // View.OnKeyListener.
        this.passwordInput.setOnKeyListener(this);
        // Sets the button state even when none of the fields above was written.
        updateButtonState();
    }

    public static RegisterFragmentBuilder showSuccessDialog() {
        return new RegisterFragmentBuilder();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is ignored, and codes other than 1 to 3 do nothing.
        switch (requestCode) {
            case 1:
                this.registrationManager.lastError = null;
                this.registrationManager.inProgress = false;
                this.getHomeActivity().setupInitialScreen();
                break;
            case 2:
                // Marks the manager as waiting for an OTP and replaces this screen with a new
                // OtpFragment.
                this.registrationManager.awaitingOtp = true;
                HomeNavigator.showFragment(this, OtpFragment.showRegistrationSuccess().build());
                break;
            case 3:
                this.registrationManager.lastError = null;
                this.getHomeActivity().startRegistrationFlow();
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier previousInjectionHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(injectionHelper);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources res = getActivity().getResources();
        this.headerTitle = res.getString(R.string.next);
        this.productType = res.getString(R.string.product);
        this.defaultServer = res.getString(R.string.default_sca_server);
        this.progressMessages = res.getStringArray(R.array.registration_states);
        this.errorMessages = res.getStringArray(R.array.registration_errors);
        this.verificationCodeNeeded = res.getBoolean(R.bool.verification_code_needed_on_register);
        // Each argument is optional, and a missing key leaves its field unchanged.
        // enableNavigation is cast to Boolean, so it must be stored as a Boolean.
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("scaUserName")) {
                this.productName = args.getString("scaUserName");
            }
            if (args.containsKey("scaServerUrl")) {
                this.serverUrl = args.getString("scaServerUrl");
            }
            if (args.containsKey("enableNavigation")) {
                this.isSecondStep = (Boolean) args.getSerializable("enableNavigation");
            }
            if (args.containsKey("scaSipPassword")) {
                this.sipPassword = args.getString("scaSipPassword");
            }
        }
        // All services are set before super.onCreate runs; the previous notifier is restored after
        // it.
        this.inputMethodManager = ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
        this.shortMessageMonitor = ShortMessageMonitor_.getInstance(getActivity());
        this.registrationManager = MainThreadRegistrationManager.getInstance(getActivity());
        this.connectionMonitor = ConnectionMonitor_.getInstance(getActivity());
        this.typefaceManager = AppTypefaceManager.getInstance(getActivity());
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousInjectionHelper);
    }
}
