/*
 * Click handler for the MessageDialog OK button. It first reports RESULT_OK to a target fragment,
 * if one is set, then to the registered DialogResultListener, and finally dismisses the dialog.
 * The results go out before dismiss.
 */
package com.melrarix.secuvoice.customui;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * The listener for the OK button: reports the result and dismisses the dialog.
 */
final class DialogOkClickListener
    implements View.OnClickListener
{

    final MessageDialog dialog;

    DialogOkClickListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        BaseMessageDialog self = dialog;
        // Set only when the caller used setTargetFragment; otherwise this path is skipped.
        Fragment target = self.getTargetFragment();
        if( target != null ) {
            // Passes the hosting activity's own intent as the result data, so the dialog must
            // still be attached to an activity here.
            target.onActivityResult(
                    self.getTargetRequestCode(),
                    Activity.RESULT_OK,			// result code, like setResult ()
                    self.getActivity().getIntent()
            );
        }

        // Uses the code stored by setResultListener, which is separate from the target request
        // code.
        if( self.listener != null ) {
            self.listener.onResult(
                    self.requestCode,
                    Activity.RESULT_OK
            );
        }

        // Dismisses last, after both receivers have been notified.
        self.dismiss();
    }

}
