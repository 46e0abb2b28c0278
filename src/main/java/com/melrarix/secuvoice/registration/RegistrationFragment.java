/*
 * Drives the registration screen, where the user enters a server and a password. onSaveClicked
 * starts registration through registrationManager behind a cancelable progress dialog, and the
 * RegistrationListener callbacks close that dialog and show an info or error dialog. Connection
 * and status callbacks call updateButtonState, which keeps the login button and the host's
 * action-bar save button in step. Inputs are copied back to registrationManager in onPause, and
 * onResume replays any outcome reached while the screen was away. The host activity must be
 * HomeActivity_.
 */
package com.melrarix.secuvoice.registration;

import android.view.WindowManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrarix.secuvoice.customui.BaseMessageDialog;
import com.melrarix.secuvoice.customui.MessageDialog;
import com.melrarix.secuvoice.customui.SpinnerCancelDialog;
import com.melrarix.secuvoice.customui.SpinnerOverlayDialog;
import com.melrarix.secuvoice.customui.TypefaceManager;
import com.melrarix.secuvoice.customui.buttonbar.ButtonBarListener;
import com.melrarix.secuvoice.home.HomeActivity;
import com.melrarix.secuvoice.home.HomeActivity_;
import com.melrarix.secuvoice.home.HomeNavigator;
import com.melrarix.secuvoice.monitors.ConnectionMonitor;
import com.melrarix.secuvoice.monitors.ConnectionMonitorListener;
import com.melrarix.secuvoice.monitors.ShortMessageMonitor;
import com.melrarix.secuvoice.melrarix.core.RegistrationListener;
import com.melrarix.secuvoice.melrarix.core.RegistrationManager;
import com.melrarix.secuvoice.swig.common.Product;
import com.melrarix.secuvoice.swig.sca.RegistrationError;
import com.melrarix.secuvoice.swig.sca.RegistrationState;
import com.melrarix.secuvoice.vodafone.R;

public class RegistrationFragment extends Fragment implements DialogInterface.OnCancelListener, View.OnKeyListener, ButtonBarListener, ConnectionMonitorListener, RegistrationListener {

    private HomeActivity_ homeActivity;
    RegistrationManager registrationManager;
    ConnectionMonitor connectionMonitor;
    ShortMessageMonitor shortMessageMonitor;
    TypefaceManager typefaceManager;
    LinearLayout serverLayout;
    LinearLayout passwordLayout;
    RelativeLayout topLayout;
    RelativeLayout bottomLayout;
    EditText passwordInput;
    EditText serverInput;
    String serverUrl;
    String sipPassword;
    String productName;
    String productType;
    String headerTitle;
    Boolean isSecondStep;
    /**
     * progressMessages and errorMessages are indexed by the ordinals of RegistrationState and
     * RegistrationError, so each needs an entry for every constant that can arrive.
     */
    String[] progressMessages;
    String[] errorMessages;
    Button loginButton;
    String defaultServer;
    TextView titleText;
    Boolean verificationCodeNeeded;
    InputMethodManager inputMethodManager;

    private String tag;

    private SpinnerCancelDialog progressDialog;

    /**
     * Set in onStop and cleared in onResume. While it is true the show*Dialog methods do nothing,
     * so callbacks that arrive while the fragment is stopped show no dialog.
     */
    private boolean dismissed;


    /**
     * Creates the dialog once and reuses it. Cancelling it reaches onCancel, which cancels the
     * registration.
     */
    private SpinnerOverlayDialog getProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new SpinnerCancelDialog(getActivity());
            progressDialog.setCancelable(true);
            progressDialog.setOnCancelListener(this);
        }
        return progressDialog;
    }

    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public RegistrationFragment() {
        tag = RegistrationFragment.class.getSimpleName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers here so that state, result and connection callbacks reach this fragment;
        // onDestroy undoes all three steps.
        registrationManager.addListener(this);
        connectionMonitor.addListener(this);
        shortMessageMonitor.startListening();
        setHasOptionsMenu(false);
    }

    /**
     * Refills the password from registrationManager, but not the server field. Unless
     * authentication is running, it also sets up the action bar: with isSecondStep null or true it
     * shows a back arrow and a title, and with false it disables the drawer and shows a save bar
     * with the cancel area hidden. Save starts disabled either way until updateButtonState runs.
     */
    final void refreshView() {
        if (registrationManager.password != null && !registrationManager.password.isEmpty()) {
            passwordInput.setText(registrationManager.password);
        }
        if (registrationManager.scaController.getState() != RegistrationState.RS_AUTHENTICATING) {
            final HomeActivity_ homeActivity = this.getHomeActivity();
            if (isSecondStep == null || isSecondStep) {
                homeActivity.enableBackArrow((HomeActivity) homeActivity);
                homeActivity.setTitleAndShowBar(headerTitle);
                homeActivity.setSaveButtonEnabled(false);
            }
            else {
                HomeActivity_.disableDrawer(homeActivity);
                homeActivity.showSaveCancelBar(headerTitle);
                homeActivity.getSupportActionBar().getCustomView().findViewById(R.id.action_bar_cancel).setVisibility(View.GONE);
                homeActivity.setSaveButtonEnabled(false);
            }
            homeActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    private void showErrorDialog(String message) {
        if (!dismissed) {
            final BaseMessageDialog create = MessageDialog.builder()
                    .setTitle(getResources().getString(R.string.error)).setMessage(message).build();
            // Request codes 3, 2 and 1 tell the error, started and success dialogs apart for this
            // target fragment.
            create.setTargetFragment(this, 3);
            create.show(getFragmentManager(), "");
        }
    }

    private void showSuccessDialog() {
        if (!dismissed) {
            final BaseMessageDialog create = MessageDialog.builder()
                    .setTitle(getResources().getString(R.string.info))
                    .setMessage(getResources().getString(R.string.registration_successful)).build();
            create.setTargetFragment(this, 1);
            create.show(getFragmentManager(), "");
        }
    }

    private void showStartedDialog() {
        if (!dismissed) {
            final BaseMessageDialog create = MessageDialog.builder()
                    .setTitle(getResources().getString(R.string.info))
                    .setMessage(getResources().getString(R.string.registration_started)).build();
            create.setTargetFragment(this, 2);
            create.show(getFragmentManager(), "");
        }
    }

    @Override
    public void onDestroy() {
        connectionMonitor.removeListener(this);
        registrationManager.removeListener(this);
        shortMessageMonitor.stopListening();
        dismissProgressDialog();
        super.onDestroy();
    }

    @Override
    public boolean onKey(final View view, final int n, final KeyEvent keyEvent) {
        // Action 0 is KeyEvent.ACTION_DOWN and key 66 is KEYCODE_ENTER, so pressing Enter submits
        // like the save button and consumes the event; other keys pass on.
        if (keyEvent.getAction() == 0 && n == 66) {
            this.onSaveClicked();
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        // Copies the typed values into registrationManager so they outlive the view. The server
        // text is stored as username, and refreshView restores only the password.
        registrationManager.password = passwordInput.getText().toString();
        registrationManager.username = serverInput.getText().toString();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshView();
        setMenuVisibility(false);
        // Cleared before the checks below so that the replayed dialogs can show.
        dismissed = false;
        // Priority order: a stored error first, then a completion not yet confirmed, then authentication in progress.
        if (registrationManager.lastError != null) {
            // The stored error's ordinal selects the text from errorMessages.
            showErrorDialog(errorMessages[registrationManager.lastError.ordinal()]);
        } else if (registrationManager.inProgress && registrationManager.scaController.getState() == RegistrationState.RS_COMPLETE) {
            showSuccessDialog();
        } else if (registrationManager.scaController.getState() == RegistrationState.RS_AUTHENTICATING) {
            // When an OTP is awaited, the screen moves on to OtpFragment instead of showing the
            // started dialog.
            if (!registrationManager.awaitingOtp) {
                showStartedDialog();
            } else {
                HomeNavigator.showFragment(this, OtpFragment.showRegistrationSuccess().build());
            }
        }
        updateButtonState();
    }

    @Override
    public void onStop() {
        // Set before super.onStop so that no dialog is shown from here on. setupActionBar then
        // restores the host's normal action bar in place of the bar that refreshView installed.
        dismissed = true;
        super.onStop();
        getHomeActivity().setupActionBar();
    }

    @Override
    public final void onConnectionRestored() {
        updateButtonState();
    }

    @Override
    public final void onConnectionLost() {
        updateButtonState();
    }

    @Override
    public final void onStatusChanged() {
        updateButtonState();
    }

    @Override
    public final void  onRegistrationStateChanged(RegistrationState state) {
        // Only updates the text of a dialog that is already showing, using the message at the
        // state's ordinal; a state change does not open the dialog.
        if (progressDialog != null && progressDialog.isShowing()) {
            getProgressDialog().setStatusText(progressMessages[state.ordinal()]);
            progressDialog.show();
        }
    }

    /**
     * Each outcome callback closes the progress dialog before showing its result dialog, so the
     * spinner does not sit behind the message.
     */
    @Override
    public final void onRegistrationComplete() {
        this.dismissProgressDialog();
        this.showSuccessDialog();
    }

    @Override
    public final void onRegistrationError(RegistrationError error) {
        this.dismissProgressDialog();
        this.showErrorDialog(this.errorMessages[error.ordinal()]);
    }

    @Override
    public final void onRegistrationCanceled() {
        this.dismissProgressDialog();
        this.showErrorDialog(this.getResources().getString(R.string.registration_canceled));
    }

    /**
     * An OTP request is reported with the same started dialog that onResume shows when no OTP is
     * awaited.
     */
    @Override
    public final void onOtpRequested() {
        this.dismissProgressDialog();
        this.showStartedDialog();
    }

    @Override
    public final void onRegistrationRevoked() {
    }

    /**
     * Caches the host activity on first use; the cast throws ClassCastException if the host is not
     * HomeActivity_.
     */
    final HomeActivity_ getHomeActivity() {
        if (homeActivity == null) {
            homeActivity = (HomeActivity_) getActivity();
        }
        return homeActivity;
    }

    final void updateButtonState() {
        // Enabled only with a server, a connection, and a password unless no verification code is
        // needed. verificationCodeNeeded must be non-null or unboxing throws.
        if ((passwordInput.getText().length() > 0 || !verificationCodeNeeded) && serverInput.getText().length() > 0 && connectionMonitor.isConnected()) {
            loginButton.setEnabled(true);
            getHomeActivity().setSaveButtonEnabled(true);
        } else {
            loginButton.setEnabled(false);
            getHomeActivity().setSaveButtonEnabled(false);
        }
    }

    final void submitFromKeyboard() {
        onSaveClicked();
    }

    @Override
    public final void onSaveClicked() {
        // Repeats the test in updateButtonState because the save area stays clickable when it is
        // only recoloured. A tap, Enter or submitFromKeyboard with incomplete input therefore does
        // nothing.
        if ((passwordInput.getText().length() > 0 || !this.verificationCodeNeeded) && serverInput.getText().length() > 0 && connectionMonitor.isConnected()) {
            getProgressDialog().show();
            // Product.valueOf throws if productType is not a constant name. For the product tested
            // here, the password is sent with the server text; for any other product, only the
            // server text is sent.
            if (Product.valueOf(productType) == Product.VODAFONE) {
                registrationManager.startRegistration(serverInput.getText().toString(), passwordInput.getText().toString());
            }
            else {
                registrationManager.startRegistration(serverInput.getText().toString());
            }
        }
    }

    @Override
    public final void onCancelClicked() {
        getHomeActivity().onBackPressed();
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // Only cancelling the progress dialog aborts the registration; cancelled message dialogs
        // are ignored.
        if (dialogInterface == this.progressDialog) {
            this.registrationManager.cancelRegistration();
        }
    }
}
