/*
 * Long-press handler for the delete key that calls ChangePinFragment.clearInput and returns true,
 * so the press is consumed and no click follows it.
 */
package com.melrarix.secuvoice.pin;

final class ChangePinDeleteLongClickListener implements android.view.View.OnLongClickListener {

    final ChangePinFragment fragment;

    ChangePinDeleteLongClickListener(ChangePinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onLongClick(android.view.View view) {
        fragment.clearInput();
        return true;
    }
}
