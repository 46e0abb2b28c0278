/*
 * Runs callSuperSetNewPassphrase on the keypad as a background-executor task with zero delay. Any
 * Throwable it raises is passed to the thread's default uncaught-exception handler.
 */
package com.melrarix.secuvoice.pin;

import org.androidannotations.api.BackgroundExecutor;

final class KeypadLoadTask
    extends BackgroundExecutor.Task
{
  final PassphraseFragment_ keypad;

  KeypadLoadTask(final PassphraseFragment_ keypad, final String id, final String tag)
  {
    super(id, 0, tag);
    this.keypad = keypad;
  }

  @Override
  public final void execute()
  {
    try
    {
      PassphraseFragment_.callSuperSetNewPassphrase(keypad);
    }
    catch (Throwable exception)
    {
      final Thread currentThread = Thread.currentThread();
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(currentThread, exception);
    }
  }
}
