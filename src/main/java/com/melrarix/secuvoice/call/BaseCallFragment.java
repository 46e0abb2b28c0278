/*
 * Gates an outgoing call behind three checks, in order: connection plus registrar registration,
 * then coverage, then an active GSM call. A failed first or third check shows an error dialog and
 * calls onCallFailed. Poor coverage instead asks a yes/no question whose answer comes back through
 * onActivityResult, so the number is parked in pendingNumber between the two calls. The four
 * public collaborators must be assigned before placeCall runs.
 */
package com.melrarix.secuvoice.call;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.melrarix.secuvoice.monitors.ConnectionMonitor;
import com.melrarix.secuvoice.monitors.GSMMonitor;
import com.melrarix.secuvoice.melrarix.core.AppCore;
import com.melrarix.secuvoice.melrarix.core.CallManager;
import com.melrarix.secuvoice.customui.MessageDialog;
import com.melrarix.secuvoice.customui.YesNoDialogFragment;
import com.melrarix.secuvoice.customui.BaseYesNoDialogFragment;
import com.melrarix.secuvoice.vodafone.R;

abstract public class BaseCallFragment extends Fragment {

	public ConnectionMonitor connectionMonitor;

	public GSMMonitor gsmMonitor;

	public AppCore appCore;

	public CallManager callManager;

	public final void placeCall(final String phoneNumber) {
		pendingNumber = phoneNumber;
		// The number is stored before the checks because the poor-coverage branch completes later,
		// in onActivityResult.
		if (!connectionMonitor.isConnected() || !appCore.registrar.isRegistered()) {
			MessageDialog.builder()
					.setTitle(getResources().getString(R.string.error))
					.setMessage(getResources().getString(R.string.no_sip_connection))
					.build()
					.show(getFragmentManager(), "");
			onCallFailed();
		} else if (!connectionMonitor.hasGoodCoverage()) {
			BaseYesNoDialogFragment dialog = YesNoDialogFragment.builder()
					.setTitle(getResources().getString(R.string.bad_coverage_place_call_warning))
					.setMessage(getResources().getString(R.string.bad_coverage_place_call_text))
					.build();
			// Code 911 links the dialog's answer to onActivityResult, and neither callback fires
			// until that answer arrives.
			dialog.setTargetFragment(this, 911);
			dialog.show(getFragmentManager(), "yesnodialog");
		} else if (gsmMonitor.gsmCallActive) {
			MessageDialog.builder()
					.setTitle(getResources().getString(R.string.error))
					.setMessage(getResources().getString(R.string.no_call_due_to_gsm_call))
					.build()
					.show(getFragmentManager(), "");
			onCallFailed();
		} else {
			callManager.placeCall(phoneNumber);
			onCallPlaced();
		}
	}

	public abstract void onCallPlaced();
	public abstract void onCallFailed();

	// number kept in case a warning dialog has to be confirmed before calling
	private String pendingNumber;

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// A confirmed warning places the parked number, and any other code or answer reports
		// failure. The GSM check is not repeated on this path.
		if (requestCode == 911 && resultCode == Activity.RESULT_OK) {
			// the user decided to call anyway, after dialog with poor coverage warning
			callManager.placeCall(pendingNumber);
			onCallPlaced();
		} else {
			onCallFailed();
		}
	}


}
