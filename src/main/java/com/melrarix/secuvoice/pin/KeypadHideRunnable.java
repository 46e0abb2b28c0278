package com.melrarix.secuvoice.pin;

/**
 * Calls callSuperActiveField on the held keypad whenever this runnable runs.
 */
final class KeypadHideRunnable
    implements Runnable
{
  final PassphraseFragment_ keypad;

  KeypadHideRunnable(final PassphraseFragment_ keypad)
  {
    this.keypad = keypad;
  }

  @Override
  public final void run()
  {
    PassphraseFragment_.callSuperActiveField(keypad);
  }
}
