/*
 * Builds a disclaimer fragment and hands it the arguments gathered by the inherited builder
 * methods.
 */
package com.melrarix.secuvoice;

import org.androidannotations.api.builder.FragmentBuilder;

public final class DisclaimerFragmentBuilder
  extends FragmentBuilder<DisclaimerFragmentBuilder, DisclaimerFragment>
{
  public DisclaimerFragment build()
  {
    DisclaimerFragment fragment = new DisclaimerFragment();
    fragment.setArguments(this.args);
    return fragment;
  }
}
