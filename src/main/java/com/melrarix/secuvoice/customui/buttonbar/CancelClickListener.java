/*
 * Routes a click on the cancel area to the activity's onCancelClicked; an IllegalStateException
 * thrown there is caught and not rethrown.
 */
package com.melrarix.secuvoice.customui.buttonbar;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final ActionBarKeyActivity activity;
    CancelClickListener(ActionBarKeyActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        try {
            activity.onCancelClicked();
        } catch (IllegalStateException e) {
            String tag = ActionBarKeyActivity.TAG;
        }
    }
}
