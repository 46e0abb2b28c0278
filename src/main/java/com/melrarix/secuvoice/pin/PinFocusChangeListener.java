/*
 * Passes each focus change of the PIN edit field, with its new focus state, to the fragment's
 * hideKeyboard.
 */
package com.melrarix.secuvoice.pin;

import android.view.View;

final class PinFocusChangeListener implements View.OnFocusChangeListener {
   final EnterPinFragment fragment;

   PinFocusChangeListener(EnterPinFragment fragment) {
      this.fragment = fragment;
   }

   public final void onFocusChange(View v, boolean hasFocus) {
      this.fragment.hideKeyboard(hasFocus);
   }
}
