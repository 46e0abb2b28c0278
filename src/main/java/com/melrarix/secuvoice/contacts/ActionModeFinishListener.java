/*
 * Click handler that ends the fragment's contextual action mode if one is open; when actionMode is
 * null the click does nothing.
 */
package com.melrarix.secuvoice.contacts;

import android.view.View;

class ActionModeFinishListener implements View.OnClickListener {
    final BaseContactListFragment fragment;

    ActionModeFinishListener (BaseContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
         if (fragment.actionMode != null) {
             fragment.actionMode.finish();
         }
    }
}
