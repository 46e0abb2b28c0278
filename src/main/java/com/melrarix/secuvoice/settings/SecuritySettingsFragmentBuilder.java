/*
 * Builds a SecuritySettingsFragment that carries this builder's argument bundle.
 */
package com.melrarix.secuvoice.settings;

/**
 * Holds the arguments for a new {@link SecuritySettingsFragment}.
 */
public final class SecuritySettingsFragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder<SecuritySettingsFragmentBuilder, SecuritySettingsFragment>
{
    /**
     * Creates a new fragment on every call and attaches the builder's arguments before returning
     * it.
     */
    @Override
    public final SecuritySettingsFragment build() {
        SecuritySettingsFragment fragment = new SecuritySettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
