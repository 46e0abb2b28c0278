package com.melrarix.secuvoice.pin;

/**
 * Posted work that reaches runShowProgress on the fragment when it runs.
 */
final class ChangePinShowProgressRunnable implements Runnable {
   final ChangePinFragment fragment;

   ChangePinShowProgressRunnable(ChangePinFragment fragment) {
      this.fragment = fragment;
   }

   public final void run() {
      ChangePinFragment.runShowProgress(this.fragment);
   }
}
