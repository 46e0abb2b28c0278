package com.melrarix.secuvoice.contacts;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

final class ContactFilter
  extends Filter
{
  final ContactListAdapter adapter;
  
  ContactFilter(ContactListAdapter paramContactListAdapter)
  {
    this.adapter = paramContactListAdapter;
  }
  
  /**
   * Runs on Filter's worker thread and also stores the normalized text in the adapter, so
   * refreshFilter reapplies the same query.
   */
  protected final Filter.FilterResults performFiltering(CharSequence paramCharSequence)
  {
    this.adapter.filterText = ContactListAdapter.normalize(paramCharSequence);
    ContactListAdapter.class.getSimpleName();
    List list = new ArrayList();
    Filter.FilterResults localFilterResults = new Filter.FilterResults();
    // An empty query keeps every contact.
    if (this.adapter.filterText.length() == 0)
    {
      list.addAll(this.adapter.allItems);
    }
    else
    {
      for (Object item : this.adapter.allItems)
      {
        ContactInfo localContactInfo = (ContactInfo)item;
        // Substring match on the normalized name: "jo" matches "John Smith" because it becomes
        // "johnsmith".
        if (ContactListAdapter.normalize(localContactInfo.getDisplayName().toString()).contains(this.adapter.filterText)) {
          list.add(localContactInfo);
        }
      }
    }
    localFilterResults.values = list;
    localFilterResults.count = list.size();
    return localFilterResults;
  }
  
  /**
   * Runs on the UI thread. visibleItems and its sections are replaced before notifying the list, and
   * the listener receives the filtered count.
   */
  protected final void publishResults(CharSequence paramCharSequence, Filter.FilterResults paramFilterResults)
  {
    this.adapter.visibleItems = ((List)paramFilterResults.values);
    this.adapter.rebuildSections();
    this.adapter.notifyDataSetChanged();
    if (this.adapter.countListener != null) {
      this.adapter.countListener.onResult(paramFilterResults.count);
    }
  }
}
