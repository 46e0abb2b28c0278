/*
 * Backs an alphabetic contact list. loadContacts reads either the secure store's entries or the
 * contact repository into allItems, sorts them, then runs ContactFilter, whose result becomes
 * visibleItems, the rows shown. Section maps are rebuilt from visibleItems, so the fast-scroll
 * index and section headers match what is on screen. showDetails chooses both the sort name and
 * the section letter, and switches the row text to "last, first". countListener gets the total
 * count after a load and the filtered count after each filter.
 */
package com.melrarix.secuvoice.contacts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melrarix.secuvoice.swig.common.CommonEntry;
import com.melrarix.secuvoice.swig.common.Cursor;
import com.melrarix.secuvoice.swig.securecontacts.SecureContactEntry;
import com.melrarix.secuvoice.vodafone.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.SortedMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * <p>Adapter to handle contact lists.</p>
 */
public class ContactListAdapter
  extends BaseAdapter
  implements Filterable, ContactSectionIndexer
{

  Context context;

  /**
   * Source for non-secure loads; contactRepository supplies the secure entries.
   */
  ContactRepository contactSource;

  /**
   * Optional; when null, counts are not reported.
   */
  DialogResultListener countListener;

  /**
   * Records the secure flag of the last load.
   */
  private boolean loaded;

  String unknownName;

  private List placeholder = Collections.emptyList();

  /**
   * Replaced as a whole by ContactFilter.publishResults; the row positions in the section maps
   * index into it.
   */
  List visibleItems = new CopyOnWriteArrayList();

  /**
   * Full sorted list from the last load; filtering only reads it.
   */
  List allItems = Collections.emptyList();

  boolean showDetails;

  /**
   * Normalized query from the last filtering; reloadContacts resets it so a reload shows all
   * contacts.
   */
  String filterText = "";

  SecureContactsListener contactRepository;

  ProgressBar progressBar;

  /**
   * Maps a section letter, as a one-character string, to the first row of that section; kept
   * sorted by key, so getSections lists letters in order.
   */
  private SortedMap sectionIndex = new ConcurrentSkipListMap();

  public SortedMap sectionToPosition = new ConcurrentSkipListMap();

  public SortedMap positionToSection = new ConcurrentSkipListMap();

  private String logTag = ContactListAdapter.class.getSimpleName();

  public int getCount()
  {
    return this.visibleItems.size();
  }

  /**
   * Returns a new filter on each call; every one writes into this adapter.
   */
  public Filter getFilter()
  {
    return new ContactFilter(this);
  }

  /**
   * Lower-cases the text and strips all whitespace.
   */
  static String normalize(CharSequence text)
  {
    return text.toString().toLowerCase().replaceAll("\\s+", "");
  }

  public Object getItem(int position)
  {
    return this.visibleItems.get(position);
  }

  public long getItemId(int position)
  {
    long id;
    // A null row gets id 0 instead of a contact id.
    if (this.visibleItems.get(position) != null) {
      id = ((ContactInfo)this.visibleItems.get(position)).contactId;
    } else {
      id = 0L;
    }
    return id;
  }

  public int getPositionForSection(int section)
  {
    Object[] sections = getSections();
    int position = -1;
    // Returns -1 when the section number is past the end or its letter has no row.
    if ((sections.length >= section + 1) && (this.sectionIndex != null) && (this.sectionIndex.containsKey(sections[section]))) {
      position = ((Integer)this.sectionIndex.get(sections[section])).intValue();
    }
    return position;
  }

  public int getSectionForPosition(int position)
  {
    int section = 0;
    // Positions with no mapping, such as before the first rebuild, fall back to section 0.
    if (this.positionToSection.containsKey(Integer.valueOf(position))) {
      section = ((Integer)this.positionToSection.get(Integer.valueOf(position))).intValue();
    }
    return section;
  }

  public Object[] getSections()
  {
    return this.sectionIndex.keySet().toArray();
  }

  public View getView(int position, View convertView, ViewGroup parent)
  {
    if (convertView == null) {
      convertView = LayoutInflater.from(this.context).inflate(R.layout.li_contact_item, parent, false);
    }
    LinearLayout sectionLabel = (LinearLayout)convertView.findViewById(R.id.co_section_label);
    sectionLabel.setVisibility(View.VISIBLE);
    ContactInfo contact = (ContactInfo)getItem(position);
    char c = contact.getSectionLetter(this.showDetails);
    // only the first item of a section shows the section label
    if ((position > 0) && (((ContactInfo)getItem(position - 1)).getSectionLetter(this.showDetails) == c)) {
      sectionLabel.setVisibility(View.GONE);
    }
    TextView nameView = (TextView)convertView.findViewById(R.id.tv_contact_name);
    TextView sectionView = (TextView)convertView.findViewById(R.id.tv_label_section);
    ImageView securedView = (ImageView)convertView.findViewById(R.id.iv_contact_secured);
    // Reset first because convertView may be a recycled row that showed the icon.
    securedView.setVisibility(View.GONE);
    if (contact.secure) {
      securedView.setVisibility(View.VISIBLE);
    }
    if (this.showDetails)
    {
      // Example: last name "Smith" and first name "Ann" give "Smith, Ann"; with only one name
      // present, no comma is added.
      StringBuffer buffer = new StringBuffer();
      if ((contact.lastName != null) && (contact.lastName.length() > 0)) {
        buffer.append(contact.lastName);
      }
      if ((contact.firstName != null) && (contact.firstName.length() > 0))
      {
        if (buffer.length() > 0) {
          buffer.append(", ");
        }
        buffer.append(contact.firstName);
      }
      nameView.setText(buffer.toString().trim());
    }
    else
    {
      nameView.setText(contact.getDisplayName());
    }
    sectionView.setText(String.valueOf(c));
    return convertView;
  }

  /**
   * Only an exact section key matches, and keys are one character, so longer prefixes return -1.
   */
  public final int findPositionForPrefix(String prefix)
  {
    int i = -1;
    if (this.sectionIndex.containsKey(prefix)) {
      i = ((Integer)this.sectionIndex.get(prefix)).intValue();
    }
    return i;
  }

  void hideProgress()
  {
    if (this.progressBar != null) {
      this.progressBar.setVisibility(View.GONE);
    }
  }

  void loadContacts(boolean secure)
  {
    this.loaded = secure;
    List contacts;
    if (secure)
    {
      // Each cursor entry is wrapped as a SecureContactEntry; the list's capacity comes from the
      // cursor count.
      Cursor cursor = this.contactRepository.controller.getAllEntries();
      contacts = new ArrayList(cursor.getCount());
      while (cursor.moveToNext()) {
        contacts.add(new ContactInfo(new SecureContactEntry(CommonEntry.getCPtr(cursor.getEntry()), true)));
      }
    }
    else
    {
      contacts = this.contactSource.getAllContacts();
    }
    this.allItems = contacts;
    // Sorting must come before filtering, because the filtered rows keep the order of allItems. Each
    // filter result rebuilds the sections from the rows it shows.
    sortContacts();
    refreshFilter();
    // Filter.filter returns before filtering finishes, so this rebuild uses the visibleItems
    // already in place; publishResults rebuilds again once results arrive.
    rebuildSections();
    if (this.countListener != null) {
      // Reports the unfiltered total; the filter reports the filtered count later.
      this.countListener.onResult(this.allItems.size());
    }
    hideProgress();
  }

  void refreshFilter()
  {
    getFilter().filter(this.filterText);
  }

  void reloadContacts(boolean secure)
  {
    // Clearing the query first means the reload shows every contact.
    this.filterText = "";
    showProgress();
    loadContacts(secure);
  }

  void showProgress()
  {
    if (this.progressBar != null) {
      this.progressBar.setVisibility(View.VISIBLE);
    }
  }

  final void sortContacts()
  {
    Collections.sort(this.allItems, new ContactComparator(this));
  }

  /**
   * Positions refer to visibleItems, the rows the list shows. Example: letters A, A, B give
   * sectionIndex {A:0, B:2}, sectionToPosition {0:0, 1:2} and positionToSection {0:0, 1:0, 2:1}.
   */
  final void rebuildSections()
  {
    // All three maps are cleared first, so sections from a previous filter do not linger.
    this.sectionIndex.clear();
    this.positionToSection.clear();
    this.sectionToPosition.clear();
    for (int i = 0; i < this.visibleItems.size(); i++)
    {
      ContactInfo contact = (ContactInfo)this.visibleItems.get(i);
      char c = contact.getSectionLetter(this.showDetails);
      if (!this.sectionIndex.containsKey(String.valueOf(c)))
      {
        this.sectionIndex.put(String.valueOf(c), Integer.valueOf(i));
        // The new section's number is the map size minus one, since its letter was just added.
        this.sectionToPosition.put(Integer.valueOf(this.sectionIndex.size() - 1), Integer.valueOf(i));
      }
      this.positionToSection.put(Integer.valueOf(i), Integer.valueOf(this.sectionIndex.size() - 1));
    }
  }

}
