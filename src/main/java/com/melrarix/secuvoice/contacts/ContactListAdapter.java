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

  ContactRepository contactSource;

  DialogResultListener countListener;

  private boolean loaded;

  String unknownName;

  private List placeholder = Collections.emptyList();

  /**
   * Holds the filtered subset that getCount, getItem and getView read; each filter result replaces
   * it.
   */
  List visibleItems = new CopyOnWriteArrayList();

  List allItems = Collections.emptyList();

  boolean showDetails;

  String filterText = "";

  SecureContactsListener contactRepository;

  ProgressBar progressBar;

  /**
   * Sorted map, so getSections returns the section letters in key order.
   */
  private SortedMap sectionIndex = new ConcurrentSkipListMap();

  public SortedMap sectionToPosition = new ConcurrentSkipListMap();

  public SortedMap positionToSection = new ConcurrentSkipListMap();

  private String logTag = ContactListAdapter.class.getSimpleName();

  public int getCount()
  {
    return this.visibleItems.size();
  }

  public Filter getFilter()
  {
    Filter localFilter = new ContactFilter(this);
    return localFilter;
  }

  /**
   * Lower-cases the text and strips all whitespace.
   */
  static String normalize(CharSequence paramCharSequence)
  {
    // Example: "Anna Maria" becomes "annamaria". Null input throws NullPointerException.
    return paramCharSequence.toString().toLowerCase().replaceAll("\\s+", "");
  }

  public Object getItem(int paramInt)
  {
    return this.visibleItems.get(paramInt);
  }

  public long getItemId(int paramInt)
  {
    long l;
    // A null entry yields id 0.
    if (this.visibleItems.get(paramInt) != null) {
      l = ((ContactInfo)this.visibleItems.get(paramInt)).contactId;
    } else {
      l = 0L;
    }
    return l;
  }

  public int getPositionForSection(int paramInt)
  {
    Object[] arrayOfObject = getSections();
    int i = -1;
    // Returns -1 when the section index is past the last section or the letter is not indexed.
    if ((arrayOfObject.length >= paramInt + 1) && (this.sectionIndex != null) && (this.sectionIndex.containsKey(arrayOfObject[paramInt]))) {
      i = ((Integer)this.sectionIndex.get(arrayOfObject[paramInt])).intValue();
    }
    return i;
  }

  public int getSectionForPosition(int paramInt)
  {
    int i = 0;
    // Unknown positions map to section 0.
    if (this.positionToSection.containsKey(Integer.valueOf(paramInt))) {
      i = ((Integer)this.positionToSection.get(Integer.valueOf(paramInt))).intValue();
    }
    return i;
  }

  public Object[] getSections()
  {
    return this.sectionIndex.keySet().toArray();
  }

  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    if (paramView == null) {
      paramView = LayoutInflater.from(this.context).inflate(R.layout.li_contact_item, paramViewGroup, false);
    }
    LinearLayout sectionLabel = (LinearLayout)paramView.findViewById(R.id.co_section_label);
    // Visibility is reset on every call because convertView may be a recycled row.
    sectionLabel.setVisibility(View.VISIBLE);
    ContactInfo contact = (ContactInfo)getItem(paramInt);
    char c = contact.getSectionLetter(this.showDetails);
    // only the first item of a section shows the section label
    if ((paramInt > 0) && (((ContactInfo)getItem(paramInt - 1)).getSectionLetter(this.showDetails) == c)) {
      sectionLabel.setVisibility(View.GONE);
    }
    TextView nameView = (TextView)paramView.findViewById(R.id.tv_contact_name);
    TextView sectionView = (TextView)paramView.findViewById(R.id.tv_label_section);
    ImageView securedView = (ImageView)paramView.findViewById(R.id.iv_contact_secured);
    // Hidden first so a recycled row never keeps a previous contact's badge.
    securedView.setVisibility(View.GONE);
    if (contact.secure) {
      securedView.setVisibility(View.VISIBLE);
    }
    // Shows "Last, First": lastName "Doe" and firstName "Jane" give "Doe, Jane"; if only one is
    // set, it appears without a comma.
    if (this.showDetails)
    {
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
    return paramView;
  }

  public final int findPositionForPrefix(String paramString)
  {
    int i = -1;
    // Matches only an exact section string; otherwise returns -1.
    if (this.sectionIndex.containsKey(paramString)) {
      i = ((Integer)this.sectionIndex.get(paramString)).intValue();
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
    List localList;
    // True reads every entry from the secure contacts cursor; false reads from contactSource.
    if (secure)
    {
      Cursor localCursor = this.contactRepository.controller.getAllEntries();
      localList = new ArrayList(localCursor.getCount());
      while (localCursor.moveToNext()) {
        localList.add(new ContactInfo(new SecureContactEntry(CommonEntry.getCPtr(localCursor.getEntry()), true)));
      }
    }
    else
    {
      localList = this.contactSource.getAllContacts();
    }
    this.allItems = localList;
    // Sorting must come before filtering, because the filtered rows keep the order of allItems. Each
    // filter result rebuilds the sections from the rows it shows.
    sortContacts();
    refreshFilter();
    rebuildSections();
    if (this.countListener != null) {
      // Reports the unfiltered total; publishResults later reports the filtered count.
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
    // Clears the filter so the reload shows every contact.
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
    this.sectionIndex.clear();
    this.positionToSection.clear();
    this.sectionToPosition.clear();
    for (int i = 0; i < this.visibleItems.size(); i++)
    {
      ContactInfo localContactInfo = (ContactInfo)this.visibleItems.get(i);
      char c = localContactInfo.getSectionLetter(this.showDetails);
      if (!this.sectionIndex.containsKey(String.valueOf(c)))
      {
        this.sectionIndex.put(String.valueOf(c), Integer.valueOf(i));
        this.sectionToPosition.put(Integer.valueOf(this.sectionIndex.size() - 1), Integer.valueOf(i));
      }
      this.positionToSection.put(Integer.valueOf(i), Integer.valueOf(this.sectionIndex.size() - 1));
    }
  }

}
