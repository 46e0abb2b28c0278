package com.melrarix.secuvoice.pin;

final class KeypadTextRunnable
    implements Runnable
{
  final ChangePinFragment2 keypad;

  /**
   * Fixed at construction. It is handed to callSuperShowMessage when the runnable runs.
   */
  final String text;

  KeypadTextRunnable(final ChangePinFragment2 keypad, final String text)
  {
    this.keypad = keypad;
    this.text = text;
  }

  @Override
  public final void run()
  {
    ChangePinFragment2.callSuperShowMessage(keypad, text);
  }
}
