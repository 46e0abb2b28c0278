package com.melrarix.secuvoice.swig.sip;

/**
 * Holds the counter outside the enum, because enum constructors cannot read the enum's own
 * non-constant static fields.
 */
class AuthenticationLevel$SwigNext {
    static int next = 0;

    private AuthenticationLevel$SwigNext() {}
}
