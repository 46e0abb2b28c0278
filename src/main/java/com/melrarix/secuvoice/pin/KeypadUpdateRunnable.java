package com.melrarix.secuvoice.pin;

/**
 * Calls callSuperFocusInput on the held keypad whenever this runnable runs.
 */
final class KeypadUpdateRunnable
    implements Runnable
{
  final PassphraseFragment_ keypad;

  KeypadUpdateRunnable(final PassphraseFragment_ keypad)
  {
    this.keypad = keypad;
  }

  @Override
  public final void run()
  {
    PassphraseFragment_.callSuperFocusInput(keypad);
  }
}
