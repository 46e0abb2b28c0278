/*
 * Tap handler for the passphrase keypad's 9 button; each click is forwarded to pressNine.
 */
package com.melrarix.secuvoice.pin;

import android.view.View;

final class KeypadDigit9ClickListener
    implements View.OnClickListener
{
  final PassphraseFragment_ keypad;

  KeypadDigit9ClickListener(final PassphraseFragment_ keypad)
  {
    this.keypad = keypad;
  }

  @Override
  public final void onClick(final View view)
  {
    keypad.pressNine();
  }
}
