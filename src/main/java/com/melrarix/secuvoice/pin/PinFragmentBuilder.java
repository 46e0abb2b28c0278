package com.melrarix.secuvoice.pin;

/**
 * Builds a ChangePinFragment2 carrying the arguments set on it.
 */
public final class PinFragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder<PinFragmentBuilder, ChangePinFragment2> {
    @Override
    public final ChangePinFragment2 build() {
        ChangePinFragment2 fragment = new ChangePinFragment2();
        fragment.setArguments(args);
        return fragment;
    }
}
