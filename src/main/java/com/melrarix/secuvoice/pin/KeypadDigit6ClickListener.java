/*
 * Tap handler for the passphrase keypad's 6 button; each click is forwarded to pressSix.
 */
package com.melrarix.secuvoice.pin;

import android.view.View;

final class KeypadDigit6ClickListener
    implements View.OnClickListener
{
  final PassphraseFragment_ keypad;

  KeypadDigit6ClickListener(final PassphraseFragment_ keypad)
  {
    this.keypad = keypad;
  }

  @Override
  public final void onClick(final View view)
  {
    keypad.pressSix();
  }
}
