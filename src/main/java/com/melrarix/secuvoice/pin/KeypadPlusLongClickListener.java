/*
 * A long press appends '+' through the keypad's pressPlus. Returning true consumes the press, so
 * no click follows.
 */
package com.melrarix.secuvoice.pin;

import android.view.View;

final class KeypadPlusLongClickListener
    implements View.OnLongClickListener
{
  final PassphraseFragment_ keypad;

  KeypadPlusLongClickListener(final PassphraseFragment_ keypad)
  {
    this.keypad = keypad;
  }

  @Override
  public final boolean onLongClick(final View view)
  {
    keypad.pressPlus();
    return true;
  }
}
