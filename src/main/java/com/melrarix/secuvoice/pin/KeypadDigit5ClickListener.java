/*
 * Tap handler for the passphrase keypad's 5 button; each click is forwarded to pressFive.
 */
package com.melrarix.secuvoice.pin;

import android.view.View;

final class KeypadDigit5ClickListener
    implements View.OnClickListener
{
  final PassphraseFragment_ keypad;

  KeypadDigit5ClickListener(final PassphraseFragment_ keypad)
  {
    this.keypad = keypad;
  }

  @Override
  public final void onClick(final View view)
  {
    keypad.pressFive();
  }
}
