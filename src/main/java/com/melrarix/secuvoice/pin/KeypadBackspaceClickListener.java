/*
 * Handles the backspace tap on the passphrase keypad; each click calls deleteLast on the held
 * keypad.
 */
package com.melrarix.secuvoice.pin;

import android.view.View;

final class KeypadBackspaceClickListener
    implements View.OnClickListener
{
  final PassphraseFragment_ keypad;

  KeypadBackspaceClickListener(final PassphraseFragment_ keypad)
  {
    this.keypad = keypad;
  }

  @Override
  public final void onClick(final View view)
  {
    keypad.deleteLast();
  }
}
