package com.melrarix.secuvoice.pin;

/**
 * Builds an EnterPinFragment carrying the arguments set on it.
 */
public final class PinFragmentBaseHelper extends org.androidannotations.api.builder.FragmentBuilder<PinFragmentBaseHelper, PinFragmentBase> {
    @Override
    public final PinFragmentBase build() {
        EnterPinFragment fragment = new EnterPinFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
