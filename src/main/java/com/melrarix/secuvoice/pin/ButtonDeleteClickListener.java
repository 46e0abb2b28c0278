package com.melrarix.secuvoice.pin;

import android.view.View;

/**
 * The view keeps the fragment reachable while this listener is attached.
 */
final class ButtonDeleteClickListener implements View.OnClickListener {
   final ChangePinFragment fragment;

   ButtonDeleteClickListener(ChangePinFragment fragment) {
      this.fragment = fragment;
   }

   public final void onClick(View v) {
      this.fragment.pressNine();
   }
}
