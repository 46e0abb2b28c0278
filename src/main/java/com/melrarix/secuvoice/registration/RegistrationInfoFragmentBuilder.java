package com.melrarix.secuvoice.registration;

/**
 * Declares no build method; only the inherited members are available.
 */
public final class RegistrationInfoFragmentBuilder extends org.androidannotations.api.a.c {
}
