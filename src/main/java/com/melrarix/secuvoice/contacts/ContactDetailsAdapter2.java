package com.melrarix.secuvoice.contacts;

/**
 * Instance returned by ContactDetailsFragment2.createDetailsAdapter; adds no members.
 */
public final class ContactDetailsAdapter2
  extends org.androidannotations.api.a.c
{}
