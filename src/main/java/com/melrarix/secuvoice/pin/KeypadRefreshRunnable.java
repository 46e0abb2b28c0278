package com.melrarix.secuvoice.pin;

/**
 * Calls callSuperShowProgress on the held keypad whenever this runnable runs.
 */
final class KeypadRefreshRunnable
    implements Runnable
{
  final ChangePinFragment2 keypad;

  KeypadRefreshRunnable(final ChangePinFragment2 keypad)
  {
    this.keypad = keypad;
  }

  @Override
  public final void run()
  {
    ChangePinFragment2.callSuperShowProgress(keypad);
  }
}
