/*
 * Tap handler for the passphrase keypad's 1 button; each click is forwarded to pressOne.
 */
package com.melrarix.secuvoice.pin;

import android.view.View;

final class KeypadDigit1ClickListener
    implements View.OnClickListener
{
  final PassphraseFragment_ keypad;

  KeypadDigit1ClickListener(final PassphraseFragment_ keypad)
  {
    this.keypad = keypad;
  }

  @Override
  public final void onClick(final View view)
  {
    keypad.pressOne();
  }
}
