/*
 * Filters the adapter's contacts by display name. performFiltering normalizes the query, stores it
 * on the adapter, and keeps the contacts in allItems whose normalized name contains it, in
 * allItems order. publishResults then swaps the result into the adapter.
 */
package com.melrarix.secuvoice.contacts;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

final class ContactFilter
  extends Filter
{
  final ContactListAdapter adapter;
  
  ContactFilter(ContactListAdapter adapter)
  {
    this.adapter = adapter;
  }
  
  protected final Filter.FilterResults performFiltering(CharSequence constraint)
  {
    // Example: the query "N L" becomes "nl", which matches "Ann Lee" because "annlee" contains
    // "nl".
    this.adapter.filterText = ContactListAdapter.normalize(constraint);
    ContactListAdapter.class.getSimpleName();
    List list = new ArrayList();
    Filter.FilterResults results = new Filter.FilterResults();
    // A query that is empty after normalization, such as only spaces, keeps every contact.
    if (this.adapter.filterText.length() == 0)
    {
      list.addAll(this.adapter.allItems);
    }
    else
    {
      for (Object item : this.adapter.allItems)
      {
        ContactInfo contact = (ContactInfo)item;
        if (ContactListAdapter.normalize(contact.getDisplayName().toString()).contains(this.adapter.filterText)) {
          list.add(contact);
        }
      }
    }
    results.values = list;
    results.count = list.size();
    return results;
  }
  
  /**
   * Runs on the UI thread. visibleItems and its sections are replaced before notifying the list, and
   * the listener receives the filtered count.
   */
  protected final void publishResults(CharSequence constraint, Filter.FilterResults results)
  {
    this.adapter.visibleItems = ((List)results.values);
    this.adapter.rebuildSections();
    this.adapter.notifyDataSetChanged();
    if (this.adapter.countListener != null) {
      this.adapter.countListener.onResult(results.count);
    }
  }
}
