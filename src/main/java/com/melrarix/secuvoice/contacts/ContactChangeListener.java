/*
 * Notified with a contact's id when that contact is deleted or updated.
 */
package com.melrarix.secuvoice.contacts;

public interface ContactChangeListener
{

  public void onContactDeleted(long contactId);

  public void onContactUpdated(long contactId);

}
