package com.melrarix.secuvoice.settings;

/**
 * Holds the arguments for a new {@link SecuritySettingsFragment}.
 */
public final class SecuritySettingsFragmentBuilder extends org.androidannotations.api.a.c
{
}
