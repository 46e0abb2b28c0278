package com.melrarix.secuvoice.pin;

/**
 * Calls callSuperFocusInput on the held keypad whenever this runnable runs.
 */
final class KeypadUpdateRunnable
    implements Runnable
{
  final ChangePinFragment2 keypad;

  KeypadUpdateRunnable(final ChangePinFragment2 keypad)
  {
    this.keypad = keypad;
  }

  @Override
  public final void run()
  {
    ChangePinFragment2.callSuperFocusInput(keypad);
  }
}
