package com.melrarix.secuvoice.settings;

/**
 * Holds the arguments for a new {@link NotificationsFragment}.
 */
public final class NotificationsFragmentBuilder extends org.androidannotations.api.a.c
{
}
