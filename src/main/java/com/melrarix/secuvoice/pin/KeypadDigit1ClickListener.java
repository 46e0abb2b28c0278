package com.melrarix.secuvoice.pin;

import android.view.View;

/**
 * Forwards a tap on the 1 key to the keypad's pressOne.
 */
final class KeypadDigit1ClickListener
    implements View.OnClickListener
{
  final ChangePinFragment2 keypad;

  KeypadDigit1ClickListener(final ChangePinFragment2 keypad)
  {
    this.keypad = keypad;
  }

  @Override
  public final void onClick(final View view)
  {
    keypad.pressOne();
  }
}
