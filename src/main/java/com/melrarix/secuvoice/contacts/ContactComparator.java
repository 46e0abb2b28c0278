/*
 * Orders contacts by their sort names, reading the adapter's showDetails flag at each comparison
 * to pick which sort name is used.
 */
package com.melrarix.secuvoice.contacts;

import java.util.Comparator;

final class ContactComparator
  implements Comparator
{
  final ContactListAdapter adapter;
  
  ContactComparator(ContactListAdapter adapter)
  {
    this.adapter = adapter;
  }
  
  public final int compare(Object first, Object second)
  {
    return ((ContactInfo)first).getSortName(this.adapter.showDetails).compareTo(((ContactInfo)second).getSortName(this.adapter.showDetails));
  }
}
