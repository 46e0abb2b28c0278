package com.melrarix.secuvoice.pin;

/**
 * Calls callSuperClearInput2 on the held keypad whenever this runnable runs.
 */
final class KeypadShowRunnable
    implements Runnable
{
  final ChangePinFragment2 keypad;

  KeypadShowRunnable(final ChangePinFragment2 keypad)
  {
    this.keypad = keypad;
  }

  @Override
  public final void run()
  {
    ChangePinFragment2.callSuperClearInput2(keypad);
  }
}
