package com.melrarix.secuvoice.pin;

final class KeypadTextRunnable
    implements Runnable
{
  final PassphraseFragment_ keypad;

  /**
   * Fixed at construction. It is handed to callSuperShowMessage when the runnable runs.
   */
  final String text;

  KeypadTextRunnable(final PassphraseFragment_ keypad, final String text)
  {
    this.keypad = keypad;
    this.text = text;
  }

  @Override
  public final void run()
  {
    PassphraseFragment_.callSuperShowMessage(keypad, text);
  }
}
