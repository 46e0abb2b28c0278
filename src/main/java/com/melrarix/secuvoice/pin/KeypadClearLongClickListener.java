/*
 * A long press calls clearInput on the held keypad. Returning true consumes the press, so no click
 * follows.
 */
package com.melrarix.secuvoice.pin;

import android.view.View;

final class KeypadClearLongClickListener
    implements View.OnLongClickListener
{
  final PassphraseFragment_ keypad;

  KeypadClearLongClickListener(final PassphraseFragment_ keypad)
  {
    this.keypad = keypad;
  }

  @Override
  public final boolean onLongClick(final View view)
  {
    keypad.clearInput();
    return true;
  }
}
