package com.melrarix.secuvoice.pin;

/**
 * Posted work that reaches the fragment through the static callSuperResetPin accessor when it
 * runs.
 */
final class ResetPinRunnable implements Runnable {
   final ChangePinFragment fragment;

   ResetPinRunnable(ChangePinFragment fragment) {
      this.fragment = fragment;
   }

   public final void run() {
      ChangePinFragment.callSuperResetPin(this.fragment);
   }
}
