package com.melrarix.secuvoice;

import org.androidannotations.api.a.c;

public final class VersionInfoFragmentBuilder
  extends c
{
  public ExitableFragment build()
  {
    VersionInfoFragment fragment = new VersionInfoFragment();
    fragment.setArguments(this.a);
    return fragment;
  }
}
