package com.melrarix.secuvoice.pin;

import android.view.View;

/**
 * Forwards a tap on the backspace key to the keypad's deleteLast.
 */
final class KeypadBackspaceClickListener
    implements View.OnClickListener
{
  final ChangePinFragment2 keypad;

  KeypadBackspaceClickListener(final ChangePinFragment2 keypad)
  {
    this.keypad = keypad;
  }

  @Override
  public final void onClick(final View view)
  {
    keypad.deleteLast();
  }
}
