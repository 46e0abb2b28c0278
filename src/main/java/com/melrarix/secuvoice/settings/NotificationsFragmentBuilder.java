/*
 * Builds a NotificationsFragment that carries this builder's argument bundle.
 */
package com.melrarix.secuvoice.settings;

/**
 * Holds the arguments for a new {@link NotificationsFragment}.
 */
public final class NotificationsFragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder<NotificationsFragmentBuilder, NotificationsFragment>
{
    /**
     * Each call creates a new fragment instance with the builder's arguments attached.
     */
    @Override
    public final NotificationsFragment build() {
        NotificationsFragment fragment = new NotificationsFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
