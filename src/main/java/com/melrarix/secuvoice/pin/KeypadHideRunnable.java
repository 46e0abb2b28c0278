package com.melrarix.secuvoice.pin;

/**
 * Calls callSuperActiveField on the held keypad whenever this runnable runs.
 */
final class KeypadHideRunnable
    implements Runnable
{
  final ChangePinFragment2 keypad;

  KeypadHideRunnable(final ChangePinFragment2 keypad)
  {
    this.keypad = keypad;
  }

  @Override
  public final void run()
  {
    ChangePinFragment2.callSuperActiveField(keypad);
  }
}
