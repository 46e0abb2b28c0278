package com.melrarix.secuvoice.pin;

/**
 * Calls runShowWrongPinError on the held activity whenever this runnable runs.
 */
final class ActivityRefreshRunnable
    implements Runnable
{
  final EnterPinActivity_ activity;

  ActivityRefreshRunnable(final EnterPinActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    EnterPinActivity_.runShowWrongPinError(activity);
  }
}
