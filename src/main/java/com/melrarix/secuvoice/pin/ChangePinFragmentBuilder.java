/*
 * Creates a fresh ChangePinFragment that holds the builder's args bundle.
 */
package com.melrarix.secuvoice.pin;

import org.androidannotations.api.builder.FragmentBuilder;

public final class ChangePinFragmentBuilder
  extends FragmentBuilder<ChangePinFragmentBuilder, ChangePinFragment>
{
  @Override
  public final ChangePinFragment build()
  {
    final ChangePinFragment fragment = new ChangePinFragment();
    // Attached before the fragment is handed out.
    fragment.setArguments(args);
    return fragment;
  }
}
