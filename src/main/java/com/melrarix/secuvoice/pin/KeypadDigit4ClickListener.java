/*
 * Tap handler for the passphrase keypad's 4 button; each click is forwarded to pressFour.
 */
package com.melrarix.secuvoice.pin;

import android.view.View;

final class KeypadDigit4ClickListener
    implements View.OnClickListener
{
  final PassphraseFragment_ keypad;

  KeypadDigit4ClickListener(final PassphraseFragment_ keypad)
  {
    this.keypad = keypad;
  }

  @Override
  public final void onClick(final View view)
  {
    keypad.pressFour();
  }
}
