/*
 * Starts PIN verification when Enter goes down and consumes that event. Every other key, and the
 * Enter release, returns false and passes on to the view.
 */
package com.melrarix.secuvoice.pin;

import android.view.KeyEvent;
import android.view.View;

final class EnterPinActivityKeyListener
    implements View.OnKeyListener
{
  final EnterPinActivity activity;

  EnterPinActivityKeyListener(final EnterPinActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final boolean onKey(final View view, final int keyCode, final KeyEvent event)
  {
    boolean result = false;
    if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER))
    {
      activity.verifyPin();
      result = true;
    }
    return result;
  }
}
