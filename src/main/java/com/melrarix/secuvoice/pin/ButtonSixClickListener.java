package com.melrarix.secuvoice.pin;

import android.view.View;

/**
 * The view keeps the fragment reachable while this listener is attached.
 */
final class ButtonSixClickListener implements View.OnClickListener {
   final ChangePinFragment fragment;

   ButtonSixClickListener(ChangePinFragment fragment) {
      this.fragment = fragment;
   }

   public final void onClick(View v) {
      this.fragment.pressFour();
   }
}
