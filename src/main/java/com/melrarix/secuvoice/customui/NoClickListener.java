package com.melrarix.secuvoice.customui;

import android.app.Activity;
import android.view.View;

/**
 * Convenience wrapper class to trigger dialog dismissal and result notification upon button press.
 */
final class NoClickListener implements View.OnClickListener {
    /**
     * Reference to the dialog facade.
     */
    final YesNoDialogFragment dialog;

    /**
     * Convenience constructor that associates the dialog facade.
     *
     * @param dialog parent
     */
    NoClickListener(final YesNoDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        final BaseYesNoDialogFragment dialog = this.dialog;
        // Same as the yes button, but with RESULT_CANCELED. The target fragment and the listener
        // are both notified when set.
        if (dialog.getTargetFragment() != null) {
            dialog.getTargetFragment().onActivityResult(dialog.getTargetRequestCode(), Activity.RESULT_CANCELED, //
                    dialog.getActivity().getIntent());
        }
        if (dialog.listener != null) {
            dialog.listener.onResult(dialog.requestCode, Activity.RESULT_CANCELED);
        }
        // Dismissed only after both callbacks have run.
        dialog.dismiss();
    }
}
