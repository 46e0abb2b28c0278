package com.melrarix.secuvoice.pin;

final class KeypadSetTextRunnable
    implements Runnable
{
  final ChangePinFragment2 keypad;

  /**
   * Fixed at construction. It is handed to callSuperShowMessageDialog when the runnable runs.
   */
  final String text;

  KeypadSetTextRunnable(final ChangePinFragment2 keypad, final String text)
  {
    this.keypad = keypad;
    this.text = text;
  }

  @Override
  public final void run()
  {
    ChangePinFragment2.callSuperShowMessageDialog(keypad, text);
  }
}
