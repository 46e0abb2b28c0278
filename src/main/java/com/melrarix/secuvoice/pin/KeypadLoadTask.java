package com.melrarix.secuvoice.pin;

import org.androidannotations.api.c_2;

final class KeypadLoadTask
    extends c_2
{
  final ChangePinFragment2 keypad;

  KeypadLoadTask(final ChangePinFragment2 keypad, final String id, final String tag)
  {
    // The id and tag go to the superclass unchanged, with zero between them.
    super(id, 0, tag);
    this.keypad = keypad;
  }

  @Override
  public final void a()
  {
    try
    {
      ChangePinFragment2.access$700(keypad);
    }
    catch (Throwable exception)
    {
      final Thread currentThread = Thread.currentThread();
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(currentThread, exception);
    }
  }
}
