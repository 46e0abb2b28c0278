package com.melrarix.secuvoice.pin;

/**
 * Posted work that reaches runHideProgress on the fragment when it runs.
 */
final class ChangePinHideProgressRunnable implements Runnable {
   final ChangePinFragment fragment;

   ChangePinHideProgressRunnable(ChangePinFragment fragment) {
      this.fragment = fragment;
   }

   public final void run() {
      ChangePinFragment.runHideProgress(this.fragment);
   }
}
