package com.melrarix.secuvoice.pin;

final class KeypadTextRunnable
    implements Runnable
{
  final ChangePinFragment2 keypad;

  /**
   * Fixed at construction. It is handed to access$100 when the runnable runs.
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
    ChangePinFragment2.access$100(keypad, text);
  }
}
