/*
 * Tap handler for the passphrase keypad's 3 button; each click is forwarded to pressThree.
 */
package com.melrarix.secuvoice.pin;

import android.view.View;

final class KeypadDigit3ClickListener
    implements View.OnClickListener
{
  final PassphraseFragment_ keypad;

  KeypadDigit3ClickListener(final PassphraseFragment_ keypad)
  {
    this.keypad = keypad;
  }

  @Override
  public final void onClick(final View view)
  {
    keypad.pressThree();
  }
}
