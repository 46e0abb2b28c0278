/*
 * Routes a tap on the bt_5 button, attached in onViewChanged, to the fragment's pressFive method.
 */
package com.melrarix.secuvoice.pin;

import android.view.View;

final class FiveClickListener implements View.OnClickListener {
   final EnterPinFragment fragment;

   FiveClickListener(EnterPinFragment fragment) {
      this.fragment = fragment;
   }

   public final void onClick(View v) {
      this.fragment.pressFive();
   }
}
