/*
 * Tap handler for the PIN entry fragment's 1 button; each click is forwarded to pressOne.
 */
package com.melrarix.secuvoice.pin;

import android.view.View;

final class PinEntryDigit1ClickListener
    implements View.OnClickListener
{
  final EnterPinFragment fragment;

  PinEntryDigit1ClickListener(final EnterPinFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(final View view)
  {
    fragment.pressOne();
  }
}
