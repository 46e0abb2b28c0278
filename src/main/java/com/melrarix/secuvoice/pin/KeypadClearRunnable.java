package com.melrarix.secuvoice.pin;

/**
 * Calls callSuperHideProgress on the held keypad whenever this runnable runs.
 */
final class KeypadClearRunnable
    implements Runnable
{
  final ChangePinFragment2 keypad;

  KeypadClearRunnable(final ChangePinFragment2 keypad)
  {
    this.keypad = keypad;
  }

  @Override
  public final void run()
  {
    ChangePinFragment2.callSuperHideProgress(keypad);
  }
}
