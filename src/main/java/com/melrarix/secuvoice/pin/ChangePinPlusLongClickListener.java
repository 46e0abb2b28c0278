/*
 * Long-press listener calling the fragment's pressPlus; returning true consumes the press, so no
 * ordinary click follows it.
 */
package com.melrarix.secuvoice.pin;

import android.view.View;

final class ChangePinPlusLongClickListener implements View.OnLongClickListener {
   final ChangePinFragment fragment;

   ChangePinPlusLongClickListener(ChangePinFragment fragment) {
      this.fragment = fragment;
   }

   public final boolean onLongClick(View v) {
      this.fragment.pressPlus();
      return true;
   }
}
