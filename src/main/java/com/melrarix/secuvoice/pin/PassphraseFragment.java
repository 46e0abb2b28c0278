/*
 * Confirmation step of the passphrase flow. The typed input must equal newPassphrase, and then
 * oldPassphrase decides between the key store's setPassphrase and changePassphrase. Success opens
 * a message dialog targeted at this fragment, and its OK result unlocks the key store with the new
 * passphrase and resets the home screen; failure shows a message instead. settingNewPassphrase
 * marks an operation in progress, which keeps the screen from being hidden on lock until onStop.
 */
package com.melrarix.secuvoice.pin;

import android.app.Activity;

import com.melrarix.secuvoice.customui.BaseMessageDialog;
import com.melrarix.secuvoice.customui.MessageDialog;
import com.melrarix.secuvoice.customui.buttonbar.ButtonBarListener;
import com.melrarix.secuvoice.home.HomeActivity;
import com.melrarix.secuvoice.home.HomeActivity_;
import com.melrarix.secuvoice.home.HomeListener;
import com.melrarix.secuvoice.melrarix.core.KeyStoreManager;

/**
 * Handles setting a new passphrase and changing an existing one.
 */
public class PassphraseFragment extends AbstractPinFragment implements ButtonBarListener, HomeListener {

    private static final String TAG = PassphraseFragment.class.getSimpleName();

    String
            title,
            nextLabel,
            okLabel,
            mismatchMessage,
            changeSuccessMessage,
            changeFailedMessage,
            setSuccessMessage,
            setFailedMessage;

    /**
     * A null oldPassphrase selects setting a passphrase over changing one, in both onSaveClicked
     * and submit.
     */
    String newPassphrase, oldPassphrase;

    KeyStoreManager keyStore;

    final void onDialogResult(int resultCode) {
        // Only an OK result acts; any other result leaves the key store and the screen unchanged.
        if(Activity.RESULT_OK == resultCode) {
            keyStore.unlock(newPassphrase);
            homeActivity.setupInitialScreen();
        }
    }

    void showMessageDialog(String message) {
        BaseMessageDialog dialog = MessageDialog.builder().setTitle(okLabel).setMessage(message).build();
        // Request code 1 routes the dialog's result back to this fragment.
        dialog.setTargetFragment(this, 1);
        dialog.show(getFragmentManager(), "");
    }

    @Override
    public final boolean shouldHideOnLock() {
        return !settingNewPassphrase;
    }

    void changePassphrase() {
        settingNewPassphrase = true;
        if (keyStore.keystoreController.changePassphrase(oldPassphrase, newPassphrase)) {
            showMessageDialog(changeSuccessMessage);
        } else {
            showMessage(changeFailedMessage);
            // A failed change also clears the input, while a failed set keeps it.
            clearPassphraseInput();
        }
        activeField();
    }

    void clearPassphraseInput() {
        setInput("");
        updateButtons();
    }

    void activeField() {
        // Ends the operation started by showProgress in onSaveClicked.
        hideProgress();
        updateButtons();
    }

    void setNewPassphrase() {
        settingNewPassphrase = true;
        if (keyStore.keystoreController.setPassphrase(newPassphrase)) {
            showMessageDialog(setSuccessMessage);
        } else {
            showMessage(setFailedMessage);
        }
        activeField();
    }

    private boolean settingNewPassphrase = false;

    @Override
    public final void onSaveClicked() {
        // Example: with newPassphrase "abcd", typing "abcd" proceeds, while "abce" shows the
        // mismatch and empties the field; a null newPassphrase always mismatches.
        if (getInput().equals(newPassphrase)) {
            showProgress();
            if (oldPassphrase == null) {
                setNewPassphrase();
            } else {
                changePassphrase();
            }
        } else {
            showMessage(mismatchMessage);
            setInput("");
            updateButtons();
        }
    }

    @Override
    public final void onCancelClicked() {
        // Passes 3 for cancel, against 2 after a change and 1 after a first set in submit;
        // handleBackPress defines what each code means.
        homeActivity.handleBackPress(3);
    }

    @Override
    protected final String getPrompt() {
        return title;
    }

    @Override
    protected final boolean canSubmit() {
        onSaveClicked();
        return true;
    }

    @Override
    protected final String getSubtitle() {
        return nextLabel;
    }

    @Override
    protected final void submit() {
        if (oldPassphrase != null) {
            homeActivity.handleBackPress(2);
        } else {
            homeActivity.handleBackPress(1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host must be a HomeActivity_, or this cast fails.
        homeActivity = (HomeActivity_) getActivity();
        homeActivity.enableBackArrow((HomeActivity) homeActivity);
    }

    @Override
    public void onStop() {
        // Clearing the flag here lets the screen be hidden on lock again once it has stopped.
        settingNewPassphrase = false;
        super.onStop();
    }
}
