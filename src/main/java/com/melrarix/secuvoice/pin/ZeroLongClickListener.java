/*
 * Routes a long press on bt_0 to pressPlus and returns true, so the same press does not also enter
 * a zero.
 */
package com.melrarix.secuvoice.pin;

import android.view.View;

final class ZeroLongClickListener implements View.OnLongClickListener {
   final EnterPinFragment fragment;

   ZeroLongClickListener(EnterPinFragment fragment) {
      this.fragment = fragment;
   }

   public final boolean onLongClick(View v) {
      this.fragment.pressPlus();
      return true;
   }
}
