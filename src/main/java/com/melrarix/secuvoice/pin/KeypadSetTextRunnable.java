package com.melrarix.secuvoice.pin;

final class KeypadSetTextRunnable
    implements Runnable
{
  final PassphraseFragment_ keypad;

  /**
   * Fixed at construction. It is handed to callSuperShowMessageDialog when the runnable runs.
   */
  final String text;

  KeypadSetTextRunnable(final PassphraseFragment_ keypad, final String text)
  {
    this.keypad = keypad;
    this.text = text;
  }

  @Override
  public final void run()
  {
    PassphraseFragment_.callSuperShowMessageDialog(keypad, text);
  }
}
