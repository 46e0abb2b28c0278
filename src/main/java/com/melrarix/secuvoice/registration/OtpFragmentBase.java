/*
 * Drives the OTP screen, using views and services that OtpFragment fills in before onCreate runs.
 * onCreate registers with the registration manager, the short message monitor and the connection
 * monitor, and onDestroy undoes each registration. Submitting a code shows a cancelable spinner
 * and passes the code to the registration manager. The manager's callbacks then close the spinner
 * and show an error or success dialog targeted back at this fragment with request code 2 or 1. The
 * dismissed flag is set in onStop and cleared in onResume; it blocks dialogs while the fragment is
 * stopped, and onResume shows any stored error or completed state again.
 */
package com.melrarix.secuvoice.registration;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import com.melrarix.secuvoice.customui.BaseMessageDialog;
import com.melrarix.secuvoice.customui.MessageDialog;
import com.melrarix.secuvoice.customui.SpinnerCancelDialog;
import com.melrarix.secuvoice.customui.SpinnerOverlayDialog;
import com.melrarix.secuvoice.customui.TypefaceManager;
import com.melrarix.secuvoice.customui.buttonbar.ButtonBarListener;
import com.melrarix.secuvoice.home.BackPressConsumer;
import com.melrarix.secuvoice.home.HomeActivity_;
import com.melrarix.secuvoice.monitors.ConnectionMonitor;
import com.melrarix.secuvoice.monitors.ConnectionMonitorListener;
import com.melrarix.secuvoice.monitors.MonitorListener;
import com.melrarix.secuvoice.monitors.ShortMessageMonitor;
import com.melrarix.secuvoice.melrarix.core.RegistrationListener;
import com.melrarix.secuvoice.melrarix.core.RegistrationManager;
import com.melrarix.secuvoice.swig.sca.RegistrationError;
import com.melrarix.secuvoice.swig.sca.RegistrationState;
import com.melrarix.secuvoice.vodafone.R;

public class OtpFragmentBase extends Fragment implements DialogInterface.OnCancelListener, ButtonBarListener, BackPressConsumer, ConnectionMonitorListener, MonitorListener, RegistrationListener {
    private static final String TAG = OtpFragmentBase.class.getSimpleName();

    /**
     * Created lazily by getProgressDialog, so it is null until the first submit or resend.
     */
    private SpinnerCancelDialog progressDialog;
    private boolean dismissed;

    TypefaceManager typefaceManager;
    RegistrationManager registrationManager;
    ShortMessageMonitor shortMessageMonitor;
    ConnectionMonitor connectionMonitor;
    HomeActivity_ homeActivity;
    TextView resendView;
    EditText otpInput;
    String[] stateMessages;
    String[] errorMessages;
    String nextLabel;

    private void showRegistrationError(RegistrationError error) {
        if (!this.dismissed) {
            String message;
            // Messages are looked up by enum ordinal, so an error with ordinal 3 shows
            // errorMessages[3]. A null error or an empty slot falls back to the generic
            // registration_failed text.
            if ((error == null || errorMessages[error.ordinal()] == null)) {
                message = getResources().getString(R.string.registration_failed);
            } else {
                message = errorMessages[error.ordinal()];
            }
            BaseMessageDialog messageDialog = MessageDialog.builder()
                    .setTitle(getResources().getString(R.string.error))
                    .setMessage(message).build();
            // Request code 2 sends the dialog's result to the error branch of
            // OtpFragment.onActivityResult.
            messageDialog.setTargetFragment(this, 2);
            messageDialog.show(getFragmentManager(), "");
        }
    }

    private void showSuccessDialog() {
        if (!this.dismissed) {
            BaseMessageDialog messageDialog = MessageDialog.builder()
                    .setTitle(getResources().getString(R.string.info))
                    .setMessage(this.getResources().getString(R.string.registration_successful)).build();
            // Request code 1 sends the dialog's result to the success branch of
            // OtpFragment.onActivityResult.
            messageDialog.setTargetFragment(this, 1);
            messageDialog.show(getFragmentManager(), "");
        }
    }

    private void dismissProgressDialog() {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    @Override
    public final void onEvent(SmsCodeExtractor event) {
        // Only a non-empty code replaces the field text. The change then refreshes the Next button
        // through OtpTextWatcher.
        String code = event.extractCode();
        if (code != null && code.length() > 0) {
            this.otpInput.setText(event.extractCode());
        }
    }

    @Override
    public final void onRegistrationError(RegistrationError error) {
        dismissProgressDialog();
        showRegistrationError(error);
    }

    @Override
    public final void onRegistrationCanceled() {
        dismissProgressDialog();
        if (!this.dismissed) {
            BaseMessageDialog messageDialog = MessageDialog.builder()
                    .setTitle(getResources().getString(R.string.error))
                    .setMessage(getResources().getString(R.string.registration_canceled)).build();
            messageDialog.setTargetFragment(this, 2);
            messageDialog.show(getFragmentManager(), "");
        }
    }

    @Override
    public final void onRegistrationStateChanged(RegistrationState state) {
        StringBuilder log = new StringBuilder("onScaRegistrationStateChanged(").append(state).append(")");

        // The status text is picked from stateMessages by ordinal and is updated only while the
        // spinner is up, so state changes after it closes are ignored.
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.getProgressDialog().setStatusText(this.stateMessages[state.ordinal()]);
            this.progressDialog.show();
        }
    }

    @Override
    public final void onRegistrationComplete() {
        dismissProgressDialog();
        registrationManager.password = null;
        this.showSuccessDialog();
    }

    @Override
    public final void onOtpRequested() {
        // Only closes the spinner; the field stays ready for the new code.
        dismissProgressDialog();
    }

    @Override
    public final void onRegistrationRevoked() {}

    @Override
    public final boolean consumeBackPress() {
        boolean consumed;
        // While authenticating, a back press cancels the registration and returns false. In every
        // other state it returns true with no side effect.
        if (this.registrationManager.scaController.getState() == RegistrationState.RS_AUTHENTICATING) {
            this.registrationManager.cancelRegistration();
            consumed = false;
        } else {
            consumed = true;
        }
        return consumed;
    }

    @Override
    public final void onConnectionRestored() {
        updateNextButton();
    }

    @Override
    public final void onStatusChanged() {
        updateNextButton();
    }

    final void updateNextButton() {
        // Enabled only with a non-empty code and a connection. For example, "1234" typed while
        // offline still leaves the button disabled.
        if (otpInput.getText().toString().isEmpty() || !connectionMonitor.isConnected()) {
            this.homeActivity.setSaveButtonEnabled(false);
        } else {
            this.homeActivity.setSaveButtonEnabled(true);
        }
    }

    @Override
    public final void onConnectionLost() {
        updateNextButton();
        // A lost connection while the spinner is up is reported as a failure with no specific
        // error, so the generic message is shown.
        if (progressDialog != null && progressDialog.isShowing()) {
            onRegistrationError(null);
        }
    }

    final SpinnerOverlayDialog getProgressDialog() {
        // Built once and reused. It is cancelable, and cancelling it reaches onCancel below.
        if (progressDialog == null) {
            progressDialog = new SpinnerCancelDialog(getActivity());
            progressDialog.setCancelable(true);
            progressDialog.setOnCancelListener(this);
        }
        return progressDialog;
    }

    @Override
    public final void onSaveClicked() {
        // Repeats the checks from updateNextButton, so nothing is sent without a code and a
        // connection. The spinner is shown before enterOtp because the state-change and
        // connection-lost handlers act only while it is showing.
        if (this.otpInput.getText().length() > 0 && this.connectionMonitor.isConnected()) {
            this.getProgressDialog().show();
            this.registrationManager.enterOtp(otpInput.getText().toString());
        }
    }

    @Override
    public final void onCancelClicked() {
        // The return value is dropped; what matters here is only the cancel of an authenticating
        // registration.
        consumeBackPress();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Only cancelling the spinner cancels the registration; any other dialog is ignored.
        if (dialog == progressDialog) {
            this.registrationManager.cancelRegistration();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subclass must assign registrationManager and both monitors before this runs.
        this.registrationManager.addListener(this);
        ShortMessageMonitor monitor = this.shortMessageMonitor;
        monitor.listeners.add(this);
        this.shortMessageMonitor.startListening();
        this.connectionMonitor.addListener(this);
    }

    @Override
    public void onDestroy() {
        ShortMessageMonitor monitor = this.shortMessageMonitor;
        monitor.listeners.remove(this);
        this.shortMessageMonitor.stopListening();
        this.connectionMonitor.removeListener(this);
        this.registrationManager.removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Dialogs are allowed again. Then a result that arrived while stopped is shown: a stored
        // lastError first, otherwise the success dialog if the controller is in RS_COMPLETE.
        this.dismissed = false;
        if (this.registrationManager.lastError != null) {
            showRegistrationError(this.registrationManager.lastError);
        } else if (registrationManager.scaController.getState() == RegistrationState.RS_COMPLETE) {
            this.showSuccessDialog();
        }
    }

    @Override
    public void onStop() {
        // Set so that registration callbacks arriving while stopped show no dialog until onResume.
        this.dismissed = true;
        this.homeActivity.setupActionBar();
        super.onStop();
    }
}
