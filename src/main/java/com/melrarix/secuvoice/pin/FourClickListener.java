/*
 * Routes a tap on the bt_4 button, attached in onViewChanged, to the fragment's pressFour method.
 */
package com.melrarix.secuvoice.pin;

import android.view.View;

final class FourClickListener implements View.OnClickListener {
   final EnterPinFragment fragment;

   FourClickListener(EnterPinFragment fragment) {
      this.fragment = fragment;
   }

   public final void onClick(View v) {
      this.fragment.pressFour();
   }
}
