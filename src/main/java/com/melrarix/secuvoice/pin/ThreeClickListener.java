/*
 * Routes a tap on the bt_3 button, attached in onViewChanged, to the fragment's pressThree method.
 */
package com.melrarix.secuvoice.pin;

import android.view.View;

final class ThreeClickListener implements View.OnClickListener {
   final EnterPinFragment fragment;

   ThreeClickListener(EnterPinFragment fragment) {
      this.fragment = fragment;
   }

   public final void onClick(View v) {
      this.fragment.pressThree();
   }
}
