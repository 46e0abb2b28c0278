package com.melrarix.secuvoice.pin;

/**
 * Adds no members; all of its behaviour comes from its superclass.
 */
public final class PinFragmentBaseHelper extends org.androidannotations.api.a.c {
}
