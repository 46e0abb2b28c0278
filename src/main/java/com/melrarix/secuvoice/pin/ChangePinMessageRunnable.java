package com.melrarix.secuvoice.pin;

/**
 * Posted work that carries one message to runShowMessage when it runs.
 */
final class ChangePinMessageRunnable implements Runnable {
   final ChangePinFragment fragment;
   final String message;

   ChangePinMessageRunnable(ChangePinFragment fragment, String message) {
      this.fragment = fragment;
      this.message = message;
   }

   public final void run() {
      ChangePinFragment.runShowMessage(this.fragment, this.message);
   }
}
