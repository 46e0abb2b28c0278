package com.melrarix.secuvoice.pin;

/**
 * Builds a PassphraseFragment_ carrying the arguments set on it.
 */
public final class PinFragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder<PinFragmentBuilder, PassphraseFragment_> {
    @Override
    public final PassphraseFragment_ build() {
        PassphraseFragment_ fragment = new PassphraseFragment_();
        fragment.setArguments(args);
        return fragment;
    }
}
