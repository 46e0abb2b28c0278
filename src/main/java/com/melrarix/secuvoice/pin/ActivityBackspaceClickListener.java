/*
 * Handles the backspace button for the activity. It drops the last PIN character, so "4821"
 * becomes "482", moves the cursor to the end if the typed field is active, then refreshes the PIN
 * views.
 */
package com.melrarix.secuvoice.pin;

import android.view.View;
import android.widget.EditText;

final class ActivityBackspaceClickListener
    implements View.OnClickListener
{
  final EnterPinActivity_ activity;

  ActivityBackspaceClickListener(final EnterPinActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(final View view)
  {
    final String input = activity.getPinText().substring(0, (activity.getPinText().length() - 1));
    activity.setPinText(input);
    if (activity.getActivePinView() == activity.typedPinEdit)
    {
      ((EditText) activity.typedPinEdit).setSelection(input.length());
    }
    activity.updatePinViews();
  }
}
