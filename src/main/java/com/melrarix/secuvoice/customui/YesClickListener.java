package com.melrarix.secuvoice.customui;

import android.app.Activity;
import android.view.View;

/**
 * Convenience wrapper class to trigger dialog dismissal and result notification upon button press.
 */
final class YesClickListener implements View.OnClickListener {
    /**
     * Reference to the dialog facade.
     */
    final YesNoDialogFragment dialog;

    /**
     * Convenience constructor that associates the dialog facade.
     *
     * @param dialog parent.
     */
    YesClickListener(final YesNoDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        final BaseYesNoDialogFragment dialog = this.dialog;
        // A target fragment and a listener are both notified when both are set. The target gets
        // RESULT_OK with the host activity's intent as data.
        if (dialog.getTargetFragment() != null) {
            dialog.getTargetFragment().onActivityResult(dialog.getTargetRequestCode(), Activity.RESULT_OK, //
                    dialog.getActivity().getIntent());
        }
        if (dialog.listener != null) {
            dialog.listener.onResult(dialog.requestCode, Activity.RESULT_OK);
        }
        // Dismissed only after both callbacks have run.
        dialog.dismiss();
    }
}
