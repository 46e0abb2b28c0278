/*
 * Click handler that appends the digit 4 to the activity's PIN through appendDigit, once per tap.
 */
package com.melrarix.secuvoice.pin;

import android.view.View;

final class ActivityDigit4ClickListener
    implements View.OnClickListener
{
  final EnterPinActivity_ activity;

  ActivityDigit4ClickListener(final EnterPinActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(final View view)
  {
    activity.appendDigit('4');
  }
}
