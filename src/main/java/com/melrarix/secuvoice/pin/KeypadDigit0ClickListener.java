/*
 * Tap handler for the passphrase keypad's 0 button; each click is forwarded to pressZero.
 */
package com.melrarix.secuvoice.pin;

import android.view.View;

final class KeypadDigit0ClickListener
    implements View.OnClickListener
{
  final PassphraseFragment_ keypad;

  KeypadDigit0ClickListener(final PassphraseFragment_ keypad)
  {
    this.keypad = keypad;
  }

  @Override
  public final void onClick(final View view)
  {
    keypad.pressZero();
  }
}
