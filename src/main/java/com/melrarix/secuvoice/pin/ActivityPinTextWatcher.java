/*
 * Text watcher that refreshes the activity's PIN views on every change to the watched text,
 * whether it comes from typing or from a programmatic setText. The before and after callbacks do
 * nothing.
 */
package com.melrarix.secuvoice.pin;

import android.text.Editable;
import android.text.TextWatcher;

final class ActivityPinTextWatcher
    implements TextWatcher
{
  final EnterPinActivity_ activity;

  ActivityPinTextWatcher(final EnterPinActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public final void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after)
  {
  }

  @Override
  public final void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count)
  {
    activity.updatePinViews();
  }

  @Override
  public final void afterTextChanged(final Editable editable)
  {
  }
}
