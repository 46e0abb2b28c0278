package com.melrarix.secuvoice.pin;

import android.view.View;

final class KeypadPlusLongClickListener
    implements View.OnLongClickListener
{
  final ChangePinFragment2 keypad;

  KeypadPlusLongClickListener(final ChangePinFragment2 keypad)
  {
    this.keypad = keypad;
  }

  @Override
  public final boolean onLongClick(final View view)
  {
    keypad.pressPlus();
    // Returns true so the long press that added '+' triggers no click.
    return true;
  }
}
