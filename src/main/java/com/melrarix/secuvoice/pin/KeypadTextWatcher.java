/*
 * Text watcher that calls the keypad's onTextEdited on every text change, whether typed or set in
 * code. The before and after callbacks do nothing.
 */
package com.melrarix.secuvoice.pin;

import android.text.Editable;
import android.text.TextWatcher;

final class KeypadTextWatcher
    implements TextWatcher
{
  final PassphraseFragment_ keypad;

  KeypadTextWatcher(final PassphraseFragment_ keypad)
  {
    this.keypad = keypad;
  }

  @Override
  public final void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after)
  {
  }

  @Override
  public final void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count)
  {
    keypad.onTextEdited();
  }

  @Override
  public final void afterTextChanged(final Editable editable)
  {
  }
}
