package com.melrarix.secuvoice.pin;

/**
 * Calls callSuperShowProgress on the held keypad whenever this runnable runs.
 */
final class KeypadRefreshRunnable
    implements Runnable
{
  final PassphraseFragment_ keypad;

  KeypadRefreshRunnable(final PassphraseFragment_ keypad)
  {
    this.keypad = keypad;
  }

  @Override
  public final void run()
  {
    PassphraseFragment_.callSuperShowProgress(keypad);
  }
}
