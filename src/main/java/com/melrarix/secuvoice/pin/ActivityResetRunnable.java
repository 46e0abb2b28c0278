package com.melrarix.secuvoice.pin;

/**
 * Calls runFocusPinInput on the held activity whenever this runnable runs.
 */
final class ActivityResetRunnable
    implements Runnable
{
  final EnterPinActivity_ activity;

  ActivityResetRunnable(final EnterPinActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    EnterPinActivity_.runFocusPinInput(activity);
  }
}
