package com.melrarix.secuvoice.settings;

/**
 * Holds the arguments for a new {@link SwitchThemeFragment}.
 */
public final class ThemeFragmentBuilder extends org.androidannotations.api.a.c
{
}
