/*
 * Builds an EnterPinFragment, returned as a PinFragmentBase, with the builder's collected
 * arguments attached.
 */
package com.melrarix.secuvoice.pin;

import org.androidannotations.api.builder.FragmentBuilder;

public final class PinEntryFragmentBuilder
  extends FragmentBuilder<PinEntryFragmentBuilder, PinFragmentBase>
{
  @Override
  public final PinFragmentBase build()
  {
    final EnterPinFragment fragment = new EnterPinFragment();
    fragment.setArguments(args);
    return fragment;
  }
}
