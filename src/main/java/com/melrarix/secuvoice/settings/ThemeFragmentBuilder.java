/*
 * Builds a SwitchThemeFragment that carries this builder's argument bundle.
 */
package com.melrarix.secuvoice.settings;

/**
 * Holds the arguments for a new {@link SwitchThemeFragment}.
 */
public final class ThemeFragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder<ThemeFragmentBuilder, SwitchThemeFragment>
{
    /**
     * Each call creates a new fragment with the builder's arguments attached.
     */
    @Override
    public final SwitchThemeFragment build() {
        SwitchThemeFragment fragment = new SwitchThemeFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
