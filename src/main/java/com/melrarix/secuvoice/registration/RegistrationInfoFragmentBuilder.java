/*
 * A new fragment is made on each call, and its arguments are attached before it is added, which
 * setArguments requires.
 */
package com.melrarix.secuvoice.registration;

/**
 * Builds a RegistrationInfoFragment carrying the builder's arguments.
 */
public final class RegistrationInfoFragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder<RegistrationInfoFragmentBuilder, RegistrationInfoFragment> {

    public final RegistrationInfoFragment build() {
        RegistrationInfoFragment fragment = new RegistrationInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
