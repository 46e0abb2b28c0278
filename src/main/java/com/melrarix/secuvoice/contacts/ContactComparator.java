package com.melrarix.secuvoice.contacts;

import java.util.Comparator;

final class ContactComparator
  implements Comparator
{
  final ContactListAdapter adapter;
  
  ContactComparator(ContactListAdapter paramContactListAdapter)
  {
    this.adapter = paramContactListAdapter;
  }
  
  /**
   * Orders contacts by getSortName for the current showDetails mode, so changing that mode needs a
   * re-sort.
   */
  public final int compare(Object paramObject1, Object paramObject2)
  {
    paramObject1 = (ContactInfo)paramObject1;
    paramObject2 = (ContactInfo)paramObject2;
    return ((ContactInfo)paramObject1).getSortName(this.adapter.showDetails).compareTo(((ContactInfo)paramObject2).getSortName(this.adapter.showDetails));
  }
}
