/*
 * Tap handler for the passphrase keypad's 7 button; each click is forwarded to pressSeven.
 */
package com.melrarix.secuvoice.pin;

import android.view.View;

final class KeypadDigit7ClickListener
    implements View.OnClickListener
{
  final PassphraseFragment_ keypad;

  KeypadDigit7ClickListener(final PassphraseFragment_ keypad)
  {
    this.keypad = keypad;
  }

  @Override
  public final void onClick(final View view)
  {
    keypad.pressSeven();
  }
}
