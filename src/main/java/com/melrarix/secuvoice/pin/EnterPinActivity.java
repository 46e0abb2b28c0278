/*
 * Unlock screen that reads a typed pin and tries it against the key store. The pin lives in
 * whichever of two text views is visible, and every edit goes through getPinText, setPinText and
 * updatePinViews so the delete key and save button follow it. Save calls verifyPin; a rejected pin
 * shows an error dialog, shakes the views and clears the input. Key-store callbacks show, dismiss
 * or cancel a spinner dialog and finish the screen once unlocked. Back, and cancel on an empty
 * pin, send the task to the background.
 */
package com.melrarix.secuvoice.pin;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.melrarix.secuvoice.ThemeUtils;
import com.melrarix.secuvoice.customui.MessageDialog;
import com.melrarix.secuvoice.customui.SpinnerOverlayDialog;
import com.melrarix.secuvoice.customui.TypefaceManager;
import com.melrarix.secuvoice.customui.buttonbar.ActionBarKeyActivity;

public class EnterPinActivity extends ActionBarKeyActivity {

	private static final String TAG = EnterPinActivity.class.getSimpleName();

	/**
	 * Nothing happens here on success; only a rejected pin produces visible feedback.
	 */
	void verifyPin() {
		if (!keyStoreManager.unlock(getPinText())) {
			showWrongPinError();
		}
	}

	/**
	 * Does nothing when the edit field is hidden, since typedPinText then shows the pin.
	 */
	void focusPinInput() {
		if (typedPinEdit.getVisibility() == View.VISIBLE) {
            typedPinEdit.requestFocus();
			InputMethodManager inputMethodManager =  (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.showSoftInput(typedPinEdit, InputMethodManager.SHOW_IMPLICIT);
		}
	}

	void showWrongPinError() {
		MessageDialog.builder().setTitle(errorTitle).setMessage(wrongPinMessage).build().show(getSupportFragmentManager(), "");
		getActivePinView().startAnimation(shakeAnimation);
		descriptionView.startAnimation(shakeAnimation);
		// Clearing goes through updatePinViews, which also disables save and hides the delete key.
		clearPin();
	}

	private void clearPin() {
		setPinText("");
		updatePinViews();
	}

	/**
	 * Created lazily on the first onUnlockInProgress and reused after that; it stays null until
	 * then, which the dismiss and cancel helpers check for.
	 */
	private SpinnerOverlayDialog waitDialog;

	@Override
	public final void onUnlockInProgress() {
		if (waitDialog == null) {
			waitDialog = new SpinnerOverlayDialog(this);
		}
		waitDialog.show();
	}

	@Override
	public final void onRequestManualUnlock() {
		dismissWaitDialog();
	}

	private void dismissWaitDialog() {
		// Dismisses only a dialog that is showing; if none was created or it is already hidden,
		// this does nothing.
		if (waitDialog != null && waitDialog.isShowing()) {
			waitDialog.dismiss();
		}
	}

	private void cancelWaitDialog() {
		if (waitDialog != null) {
			waitDialog.cancel();
		}
	}

	@Override
	public final void onLocked() {
		dismissWaitDialog();
	}

	@Override
	public final void onUnlocked() {
		// Cancels the spinner rather than dismissing it, then closes the screen because the pin is
		// no longer needed.
		cancelWaitDialog();
		finish();
	}

	@Override
	public void onBackPressed() {
		// Back moves the whole task to the background instead of popping to the previous activity.
		moveTaskToBack(true);
		finish();
	}

	@Override
	public final void onSaveClicked() {
		verifyPin();
	}

	@Override
	public final void onCancelClicked() {
		// With nothing typed, cancel behaves like back; otherwise it only wipes the typed pin, so
		// a first cancel clears the pin and a second one leaves.
		if (getPinText().isEmpty()) {
			moveTaskToBack(true);
			finish();
		} else {
			clearPin();
		}
	}

	TextView descriptionView;

	ImageButton deleteButton;

	TextView typedPinText, typedPinEdit;

	ViewGroup hashButton, starButton;

	/**
	 * EnterPinActivity_.init_ fills these from resources before super.onCreate, so unlockTitle is
	 * ready for showSaveCancelBar below.
	 */
	String wrongPinMessage, unlockTitle, errorTitle;

	TypefaceManager typefaceManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ThemeUtils.applyTheme(this);
		// Views are not bound yet here; the subclass sets the content view only after this method
		// returns.
		actionBarHelper.getSupportActionBar().show();
		showSaveCancelBar(unlockTitle);
	}

	Animation shakeAnimation;
	/**
	 * Saved under "pinnumber" across instance-state saves; getPinText reads the views, not this
	 * field.
	 */
	String pinNumber = "";

	/**
	 * @return The pin view that is currently active.
	 */
	final TextView getActivePinView() {
		return typedPinEdit.getVisibility() == View.VISIBLE ? typedPinEdit : typedPinText;
	}

	/**
	 * @return The typed pin, retrieved from the appropriate text view.
	 */
	final String getPinText() {
		return getActivePinView().getText().toString();
	}

	/**
	 * Sets the typed pin on the active text view.
	 */
	final void setPinText(String pin) {
		getActivePinView().setText(pin);
	}

	/**
	 * Appends the given character to the pin.
	 * <p>
	 * Finally calls {@link #updatePinViews()} to apply the necessary visual updates.
	 */
	final void appendDigit(char digit) {
		String pin = getPinText();
		// Example: "12" plus '3' gives "123"; no length limit is applied here.
		pin += (digit);
		setPinText(pin);
		updatePinViews();
	}

	/**
	 * Updates the keypad buttons and the save action based on whether a pin has been entered.
	 */
	final void updatePinViews() {
		boolean hasText = getPinText().length() > 0;

        // The hash and star keys are hidden on every update, whatever the pin, but keep their
        // space because INVISIBLE is used.
        hashButton.setVisibility(View.INVISIBLE);
        starButton.setVisibility(View.INVISIBLE);

        // Unlike INVISIBLE above, GONE lets the layout reclaim the delete key's space while the
        // pin is empty.
        deleteButton.setVisibility(hasText ? View.VISIBLE : View.GONE);

		if (hasText) {
			setSaveButtonEnabled(true);
		} else {
			setSaveButtonEnabled(false);
		}
	}

	/**
	 * Lets the window show over the lock screen and keeps the screen on.
	 */
	void setWindowFlags() {
		Window window = getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
		window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	public void onResume() {
		super.onResume();
        // If the key store is already unlocked on return, the screen closes; the focus and window
        // steps below still run before finish takes effect.
        if (keyStoreManager.isUnlocked()) {
            cancelWaitDialog();
            finish();
        }
		focusPinInput();
		setWindowFlags();
	}
}
