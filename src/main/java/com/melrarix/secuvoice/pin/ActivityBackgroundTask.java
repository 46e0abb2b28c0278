/*
 * Runs the activity's PIN verification as a background-executor task with zero delay. Any
 * Throwable it raises is passed to the thread's default uncaught-exception handler.
 */
package com.melrarix.secuvoice.pin;

import org.androidannotations.api.BackgroundExecutor;

final class ActivityBackgroundTask
    extends BackgroundExecutor.Task
{
  final EnterPinActivity_ activity;

  ActivityBackgroundTask(final EnterPinActivity_ activity, final String id, final String tag)
  {
    super(id, 0, tag);
    this.activity = activity;
  }

  @Override
  public final void execute()
  {
    try
    {
      EnterPinActivity_.runVerifyPin(activity);
    }
    catch (Throwable exception)
    {
      final Thread currentThread = Thread.currentThread();
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(currentThread, exception);
    }
  }
}
