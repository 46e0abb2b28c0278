/*
 * Routes a long press on the delete button to the fragment's clearInput and returns true,
 * consuming the press so no ordinary click follows.
 */
package com.melrarix.secuvoice.pin;

import android.view.View;

final class DeleteLongClickListener implements View.OnLongClickListener {
   final EnterPinFragment fragment;

   DeleteLongClickListener(EnterPinFragment fragment) {
      this.fragment = fragment;
   }

   public final boolean onLongClick(View v) {
      this.fragment.clearInput();
      return true;
   }
}
