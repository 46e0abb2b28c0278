package com.melrarix.secuvoice.registration;

public final class RegisterFragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder<RegisterFragmentBuilder, RegistrationFragment> {

    /**
     * Each call returns a new RegisterFragment, typed as RegistrationFragment, with the builder's
     * arguments applied.
     */
    public final RegistrationFragment build() {
        RegisterFragment fragment = new RegisterFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
