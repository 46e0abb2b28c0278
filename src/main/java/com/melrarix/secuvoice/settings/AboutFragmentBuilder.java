package com.melrarix.secuvoice.settings;

/**
 * Holds the arguments for a new {@link AboutFragment}.
 */
public final class AboutFragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder<AboutFragmentBuilder, AboutFragment>
{
    @Override
    public final AboutFragment build() {
        AboutFragment fragment = new AboutFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
