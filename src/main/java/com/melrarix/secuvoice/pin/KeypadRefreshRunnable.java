package com.melrarix.secuvoice.pin;

/**
 * Calls access$200 on the held keypad whenever this runnable runs.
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
    ChangePinFragment2.access$200(keypad);
  }
}
