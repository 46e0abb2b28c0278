/*
 * Focus listener for the pin edit field that passes every focus change, gained or lost, to
 * ChangePinFragment.hideKeyboard along with the new focus state.
 */
package com.melrarix.secuvoice.pin;

final class ChangePinFocusChangeListener implements android.view.View.OnFocusChangeListener {

    final ChangePinFragment fragment;

    ChangePinFocusChangeListener(ChangePinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(android.view.View view, boolean hasFocus) {
        fragment.hideKeyboard(hasFocus);
    }
}
