package com.melrarix.secuvoice.pin;

/**
 * Calls access$600 on the held keypad whenever this runnable runs.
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
    ChangePinFragment2.access$600(keypad);
  }
}
