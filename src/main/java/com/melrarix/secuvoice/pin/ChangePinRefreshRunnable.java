package com.melrarix.secuvoice.pin;

/**
 * Posted work that reaches the fragment through the static runRefreshViews accessor when it
 * runs.
 */
final class ChangePinRefreshRunnable implements Runnable {
   final ChangePinFragment fragment;

   ChangePinRefreshRunnable(ChangePinFragment fragment) {
      this.fragment = fragment;
   }

   public final void run() {
      ChangePinFragment.runRefreshViews(this.fragment);
   }
}
