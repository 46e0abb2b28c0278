package com.melrarix.secuvoice.pin;

/**
 * Calls callSuperHideProgress on the held keypad whenever this runnable runs.
 */
final class KeypadClearRunnable
    implements Runnable
{
  final PassphraseFragment_ keypad;

  KeypadClearRunnable(final PassphraseFragment_ keypad)
  {
    this.keypad = keypad;
  }

  @Override
  public final void run()
  {
    PassphraseFragment_.callSuperHideProgress(keypad);
  }
}
