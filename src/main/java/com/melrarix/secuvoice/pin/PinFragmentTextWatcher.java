/*
 * Text watcher for a PIN fragment's active field that recomputes whether the host's save button is
 * enabled. It acts in afterTextChanged, once the edit is applied, so updateSubmitButton reads the
 * new text; the other callbacks do nothing.
 */
package com.melrarix.secuvoice.pin;

import android.text.Editable;
import android.text.TextWatcher;

final class PinFragmentTextWatcher
    implements TextWatcher
{
  final AbstractPinFragment fragment;

  PinFragmentTextWatcher(final AbstractPinFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after)
  {
  }

  @Override
  public final void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count)
  {
  }

  @Override
  public final void afterTextChanged(final Editable editable)
  {
    fragment.updateSubmitButton();
  }
}
