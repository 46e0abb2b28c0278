package com.melrarix.secuvoice.pin;

/**
 * Posted work that reaches callSuperHideProgress on the fragment when it runs.
 */
final class ClearPinRunnable implements Runnable {
   final ChangePinFragment fragment;

   ClearPinRunnable(ChangePinFragment fragment) {
      this.fragment = fragment;
   }

   public final void run() {
      ChangePinFragment.callSuperHideProgress(this.fragment);
   }
}
