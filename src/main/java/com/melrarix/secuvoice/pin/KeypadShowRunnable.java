package com.melrarix.secuvoice.pin;

/**
 * Calls callSuperClearPassphraseInput on the held keypad whenever this runnable runs.
 */
final class KeypadShowRunnable
    implements Runnable
{
  final PassphraseFragment_ keypad;

  KeypadShowRunnable(final PassphraseFragment_ keypad)
  {
    this.keypad = keypad;
  }

  @Override
  public final void run()
  {
    PassphraseFragment_.callSuperClearPassphraseInput(keypad);
  }
}
