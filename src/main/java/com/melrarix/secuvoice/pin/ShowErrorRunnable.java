package com.melrarix.secuvoice.pin;

/**
 * Posted work that carries one message to callSuperShowMessageDialog when it runs.
 */
final class ShowErrorRunnable implements Runnable {
   final ChangePinFragment fragment;
   final String message;

   ShowErrorRunnable(ChangePinFragment fragment, String message) {
      this.fragment = fragment;
      this.message = message;
   }

   public final void run() {
      ChangePinFragment.callSuperShowMessageDialog(this.fragment, this.message);
   }
}
