/*
 * A long press clears the whole PIN and refreshes the views. Returning true consumes the press, so
 * no ordinary click follows.
 */
package com.melrarix.secuvoice.pin;

import android.view.View;

final class ActivityClearLongClickListener
    implements View.OnLongClickListener
{
  final EnterPinActivity_ activity;

  ActivityClearLongClickListener(final EnterPinActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public final boolean onLongClick(final View view)
  {
    activity.setPinText("");
    activity.updatePinViews();
    return true;
  }
}
