package com.melrarix.secuvoice.contacts;

/**
 * Both callbacks receive only the contact id, not the contact itself.
 */
public interface ContactChangeListener
{

  public void onContactRemoved(long contactId);

  public void onContactChanged(long contactId);

}
