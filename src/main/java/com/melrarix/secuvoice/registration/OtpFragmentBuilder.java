/*
 * Builds an OtpFragment that carries the builder's arguments and returns it typed as
 * OtpFragmentBase; each call to build makes a new fragment.
 */
package com.melrarix.secuvoice.registration;

public final class OtpFragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder<OtpFragmentBuilder, OtpFragmentBase> {

    public final OtpFragmentBase build() {
        OtpFragment fragment = new OtpFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
