package com.melrarix.secuvoice.pin;

/**
 * Empty subclass; all behaviour comes from its superclass.
 */
public final class PinFragmentBuilder extends org.androidannotations.api.a.c {

}
