/*
 * Builds a version info fragment with the builder's arguments and returns it typed as the exitable
 * base fragment.
 */
package com.melrarix.secuvoice;

import org.androidannotations.api.builder.FragmentBuilder;

public final class VersionInfoFragmentBuilder
  extends FragmentBuilder<VersionInfoFragmentBuilder, ExitableFragment>
{
  public ExitableFragment build()
  {
    VersionInfoFragment fragment = new VersionInfoFragment();
    fragment.setArguments(this.args);
    return fragment;
  }
}
