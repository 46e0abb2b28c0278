package com.melrarix.secuvoice.pin;

public final class PinEntryFragmentBuilder
  extends org.androidannotations.api.a.c
{
  /**
   * Each call builds a new EnterPinFragment, so no two calls share an instance.
   */
  public final PinFragmentBase a()
  {
    final EnterPinFragment fragment = new EnterPinFragment();
    fragment.setArguments(a);
    return fragment;
  }
}
