package com.melrarix.secuvoice.calllog;

/**
 * Returned by CallLogDetailsFragment.newBuilder; adds nothing to its superclass.
 */
public final class CallLogDetailsFragmentBuilder extends org.androidannotations.api.a.c {

}
