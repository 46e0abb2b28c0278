/*
 * Tap handler for the passphrase keypad's 8 button; each click is forwarded to pressEight.
 */
package com.melrarix.secuvoice.pin;

import android.view.View;

final class KeypadDigit8ClickListener
    implements View.OnClickListener
{
  final PassphraseFragment_ keypad;

  KeypadDigit8ClickListener(final PassphraseFragment_ keypad)
  {
    this.keypad = keypad;
  }

  @Override
  public final void onClick(final View view)
  {
    keypad.pressEight();
  }
}
