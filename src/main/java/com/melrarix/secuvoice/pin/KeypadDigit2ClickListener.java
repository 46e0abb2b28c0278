/*
 * Tap handler for the passphrase keypad's 2 button; each click is forwarded to pressTwo.
 */
package com.melrarix.secuvoice.pin;

import android.view.View;

final class KeypadDigit2ClickListener
    implements View.OnClickListener
{
  final PassphraseFragment_ keypad;

  KeypadDigit2ClickListener(final PassphraseFragment_ keypad)
  {
    this.keypad = keypad;
  }

  @Override
  public final void onClick(final View view)
  {
    keypad.pressTwo();
  }
}
