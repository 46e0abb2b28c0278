package com.melrarix.secuvoice.pin;

import android.view.View;

/**
 * Forwards a tap on the 3 key to the keypad's pressThree.
 */
final class KeypadDigit3ClickListener
    implements View.OnClickListener
{
  final ChangePinFragment2 keypad;

  KeypadDigit3ClickListener(final ChangePinFragment2 keypad)
  {
    this.keypad = keypad;
  }

  @Override
  public final void onClick(final View view)
  {
    keypad.pressThree();
  }
}
