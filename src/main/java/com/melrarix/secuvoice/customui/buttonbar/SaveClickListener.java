/*
 * Routes a click on the save area to the activity's onSaveClicked; an IllegalStateException thrown
 * there is caught and not rethrown.
 */
package com.melrarix.secuvoice.customui.buttonbar;

import android.view.View;

final class SaveClickListener implements View.OnClickListener {
    final ActionBarKeyActivity activity;
    SaveClickListener(ActionBarKeyActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        try {
            activity.onSaveClicked();
        } catch (IllegalStateException e) {
            String tag = ActionBarKeyActivity.TAG;
        }
    }
}
