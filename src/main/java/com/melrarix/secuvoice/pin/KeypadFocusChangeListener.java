/*
 * Passes every focus change of the watched view, gain and loss alike, to the keypad's hideKeyboard
 * as the hasFocus flag.
 */
package com.melrarix.secuvoice.pin;

import android.view.View;

final class KeypadFocusChangeListener
    implements View.OnFocusChangeListener
{
  final PassphraseFragment_ keypad;

  KeypadFocusChangeListener(final PassphraseFragment_ keypad)
  {
    this.keypad = keypad;
  }

  @Override
  public final void onFocusChange(final View view, final boolean hasFocus)
  {
    keypad.hideKeyboard(hasFocus);
  }
}
