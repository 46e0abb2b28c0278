/*
 * Tap handler for the PIN entry fragment's 8 button; each click is forwarded to pressEight.
 */
package com.melrarix.secuvoice.pin;

import android.view.View;

final class PinEntryDigit8ClickListener
    implements View.OnClickListener
{
  final EnterPinFragment fragment;

  PinEntryDigit8ClickListener(final EnterPinFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(final View view)
  {
    fragment.pressEight();
  }
}
