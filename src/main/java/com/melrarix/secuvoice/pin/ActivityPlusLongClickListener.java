/*
 * A long press appends '+' to the PIN through appendDigit. Returning true consumes the press, so
 * no click follows.
 */
package com.melrarix.secuvoice.pin;

import android.view.View;

final class ActivityPlusLongClickListener
    implements View.OnLongClickListener
{
  final EnterPinActivity_ activity;

  ActivityPlusLongClickListener(final EnterPinActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public final boolean onLongClick(final View view)
  {
    activity.appendDigit('+');
    return true;
  }
}
