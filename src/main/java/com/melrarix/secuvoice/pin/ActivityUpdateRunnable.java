package com.melrarix.secuvoice.pin;

/**
 * Calls runSetWindowFlags on the held activity whenever this runnable runs.
 */
final class ActivityUpdateRunnable
    implements Runnable
{
  final EnterPinActivity_ activity;

  ActivityUpdateRunnable(final EnterPinActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    EnterPinActivity_.runSetWindowFlags(activity);
  }
}
