package com.melrarix.secuvoice.registration;

public final class OtpFragmentBuilder extends org.androidannotations.api.a.c {

    public final OtpFragmentBase build() {
        // Returns a fresh OtpFragment, typed as OtpFragmentBase, carrying the builder's arguments.
        OtpFragment fragment = new OtpFragment();
        fragment.setArguments(a);
        return fragment;
    }
}
