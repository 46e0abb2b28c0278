/*
 * Click listener that forwards every tap on its view to the fragment's pressFour, ignoring the
 * view passed in.
 */
package com.melrarix.secuvoice.pin;

import android.view.View;

final class ChangePinDigit4ClickListener implements View.OnClickListener {
   final ChangePinFragment fragment;

   ChangePinDigit4ClickListener(ChangePinFragment fragment) {
      this.fragment = fragment;
   }

   public final void onClick(View v) {
      this.fragment.pressFour();
   }
}
