package com.melrarix.secuvoice.settings;

/**
 * Holds the arguments for a new {@link AboutFragment}.
 */
public final class AboutFragmentBuilder extends org.androidannotations.api.a.c
{
}
