package com.melrarix.secuvoice;

import org.androidannotations.api.a.c;

public final class DisclaimerFragmentBuilder
  extends c
{
}
