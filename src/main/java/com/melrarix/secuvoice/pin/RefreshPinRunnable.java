package com.melrarix.secuvoice.pin;

/**
 * Posted work that reaches callSuperClearInput2 on the fragment when it runs.
 */
final class RefreshPinRunnable implements Runnable {
   final ChangePinFragment fragment;

   RefreshPinRunnable(ChangePinFragment fragment) {
      this.fragment = fragment;
   }

   public final void run() {
      ChangePinFragment.callSuperClearInput2(this.fragment);
   }
}
