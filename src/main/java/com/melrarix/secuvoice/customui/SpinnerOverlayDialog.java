package com.melrarix.secuvoice.customui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.melrarix.secuvoice.vodafone.R;

/**
 * Customized spinner overlay.
 */
public class SpinnerOverlayDialog extends Dialog {
	protected View overlayView;
	/**
	 * Kept here rather than in Dialog; setCancelable below writes only this field, and only
	 * onBackPressed reads it.
	 */
	private boolean cancelable;

	/**
	 * Create the overlay dialog using the fullscreen dialog style.
	 *
	 * @param context that should be overlayed.
	 */
	public SpinnerOverlayDialog(final Context context) {
		super(context, R.style.FullscreenDialog);
	}

	/**
	 * Retrieve the layout xml-file of the overlay spinner.
	 *
	 * @return the layout xml-file of the overlay spinner.
	 */
	protected int getLayoutId() {
		return R.layout.in_overlay_with_spinner;
	}

	/**
	 * Set the status text of the spinner overlay dialog.
	 *
	 * @param text the text that should be displayed in the overlay.
	 */
	public final void setStatusText(final String text) {
		// Only valid after onCreate has inflated overlayView.
		final TextView statusText = (TextView) overlayView.findViewById(R.id.tv_status_text);
		statusText.setText(text);
		// A null text hides the status line; an empty string still shows it.
		if (text == null) {
			statusText.setVisibility(TextView.GONE);
		} else {
			statusText.setVisibility(TextView.VISIBLE);
		}
	}

	@Override
	public void onBackPressed() {
		// Back dismisses only after setCancelable(true); the field starts false.
		if (cancelable) {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		// Inflate the overlay layout and stretch the dialog over the whole window.
		overlayView = this.getLayoutInflater().inflate(this.getLayoutId(), null);
		setContentView(overlayView);
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	@Override
	public void setCancelable(final boolean value) {
		// The superclass setter is not called, so Dialog's own cancelable state is left as it was.
		cancelable = value;
	}
}
