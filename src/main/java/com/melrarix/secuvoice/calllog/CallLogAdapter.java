/*
 * List adapter for the call log, one row per entry, with a date header at the first row of each
 * day. loadEntries copies every entry from the controller's cursor into a new list, marks all
 * entries read, refreshes the missed call notification and then notifies the list. showProgress,
 * refreshView and hideProgress are hooks that a subclass can move to another thread. getView
 * resolves each row's contact and number type, using two per-adapter caches keyed by number when
 * the entry has no valid contact, and colours incoming calls not ended by a hangup as missed.
 */
package com.melrarix.secuvoice.calllog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melrarix.secuvoice.DateFormatUtils;
import com.melrarix.secuvoice.ThemeUtils;
import com.melrarix.secuvoice.call.CallEndReasonHelper;
import com.melrarix.secuvoice.contacts.ContactInfo;
import com.melrarix.secuvoice.contacts.ContactRepository;
import com.melrarix.secuvoice.contacts.SecureContactNumber;
import com.melrarix.secuvoice.notification.NotificationHelper;
import com.melrarix.secuvoice.swig.calllog.CallLogEntry;
import com.melrarix.secuvoice.swig.calllog.CalllogCursor;
import com.melrarix.secuvoice.swig.common.CommonEntry;
import com.melrarix.secuvoice.swig.securecall.EndReason;
import com.melrarix.secuvoice.vodafone.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

public class CallLogAdapter extends BaseAdapter {
    private static final String TAG = CallLogAdapter.class.getSimpleName();
    ContactRepository contactRepository;
    CallEndReasonHelper callIconResolver;
    ContactRepository contactsLookup;
    CallLogManager callLogManager;
    /**
     * Refreshed after every load, so the missed call notification matches the entries that were
     * just marked read.
     */
    NotificationHelper callLogStore;
    Context context;
    String unknownName;
    /**
     * Set on each row's right-hand view, whose tag is that row's CallLogEntry, so one listener can
     * tell which entry was tapped.
     */
    View.OnClickListener itemClickListener;

    /**
     * May stay null; the progress methods then do nothing.
     */
    ProgressBar progressBar;
    /**
     * Starts empty, so getCount is 0 until the first load finishes. loadEntries replaces the list
     * as a whole rather than changing it in place.
     */
    private List entries = Collections.emptyList();
    /**
     * Scratch values for the day comparison in getView. Joda's withMillis returns a new DateTime
     * that is stored back, and the day is computed in the default time zone these were created
     * with.
     */
    private DateTime currentDay = new DateTime();
    private DateTime previousDay = new DateTime();
    /**
     * Created on first need and kept for the adapter's life, so each number's contact is looked up
     * through the repository once per adapter.
     */
    private Map contactCache;
    /**
     * Same scheme for the SecureContactNumber, whose typeName fills the number type text.
     */
    private Map nameCache;

    void loadEntries() {
        showProgress();
        // The cursor is walked once; its count only sizes the list up front.
        CalllogCursor cursor = callLogManager.getController().getAllEntries();
        List list = new ArrayList(cursor.getCount());
        // Each cursor step adds a CallLogEntry built from the native pointer of the current entry.
        for(; cursor.moveToNext(); list.add( new CallLogEntry( CommonEntry.getCPtr(cursor.getEntry()), true)));
        // Assigned only after the whole cursor has been read, so getCount and getItem never see a
        // half-filled list.
        entries = list;
        // Entries count as read once they are loaded, which is why the missed call notification is
        // refreshed right after.
        callLogManager.getController().markAllEntriesAsRead();
        callLogStore.updateMissedCallNotification();
        refreshView();
        hideProgress();
    }

    void refreshView() {
        notifyDataSetChanged();
    }

    void showProgress() {
        if(progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }


    void hideProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public Object getItem(int index) {
        return entries.get(index);
    }

    /**
     * Row ids are the call log IDs rather than positions.
     */
    @Override
    public long getItemId(int index) {
        CallLogEntry entry = (CallLogEntry) entries.get(index);
        return entry.getID();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Recycled rows are reused as they come. Every property set below is set again for each
        // row, so no state from the previous entry remains.
        if(view == null)
        {
            view = LayoutInflater.from(context).inflate(R.layout.li_call_log_item, parent, false);
        }
        LinearLayout coDateLabel = (LinearLayout)view.findViewById(R.id.co_date_label);
        // Reset to visible first, because a recycled row may have had its header hidden.
        coDateLabel.setVisibility(View.VISIBLE);
        final CallLogEntry entry = (CallLogEntry) getItem(position);
        final View coNavRight;
        // The header is hidden when the day of year and the year are the same for this entry's start
        // time and the previous entry's. Row 0 always shows it.
        if (position > 0) {
            CallLogEntry previousEntry = (CallLogEntry) getItem(position - 1);
            currentDay = currentDay.withMillis(entry.getStartTime());
            previousDay = previousDay.withMillis(previousEntry.getStartTime());
            // Example: day 40 of one year and day 40 of the next year have the same day of year
            // but different years, so the header still shows.
            if (currentDay.getDayOfYear() == previousDay.getDayOfYear() && currentDay.getYear() == previousDay.getYear()) {
                coDateLabel.setVisibility(View.GONE);
            }
        }
        coNavRight = view.findViewById(R.id.co_nav_right);
        TextView tvDateLabel = (TextView) view.findViewById(R.id.tv_label_date);
        TextView tvCallTime = (TextView) view.findViewById(R.id.tv_call_time);
        ImageView ivCallDirection = (ImageView) view.findViewById(R.id.iv_call_direction);
        // The header text is set even when the header is hidden, so the row is complete if it is
        // recycled at a day boundary.
        tvDateLabel.setText(DateFormatUtils.formatRelativeDate(context, entry.getStartTime()));
        TextView nameText = (TextView) view.findViewById(R.id.tv_contact_name);
        TextView typeText = (TextView) view.findViewById(R.id.tv_number_type);
        ContactInfo contact;
        SecureContactNumber secureContactNumber;
        // An entry linked to a valid contact entry uses it directly and bypasses the caches.
        // Otherwise the contact and number type come from the repository by MSISDN.
        if (entry.getContactEntry() != null && entry.getContactEntry().isValid()) {
            contact = new ContactInfo(entry.getContactEntry());
            secureContactNumber = new SecureContactNumber(context, entry.getSecureNumber());
        } else {
            final String secureNumber = entry.getMsisdn();
            if (contactCache == null) {
                contactCache = new HashMap();
            }
            contact = (ContactInfo) contactCache.get(secureNumber);
            if (contact == null) {
                // Looked up once per number and cached; later rows with the same number reuse the
                // result.
                contact = contactRepository.getContactForNumber(secureNumber);
                contactCache.put(secureNumber, contact);
            }
            final String number = entry.getMsisdn();
            if (nameCache == null ) {
                nameCache = new HashMap();
            }
            secureContactNumber = (SecureContactNumber) nameCache.get(number);
            if (secureContactNumber == null) {
                secureContactNumber = contactRepository.getNumberEntry(number);
                nameCache.put(number, secureContactNumber);
            }
        }
        // contact and its display name must be non-null here, since both are dereferenced. An
        // empty name shows the raw MSISDN instead.
        final String displayName = contact.getDisplayName();
        if (displayName.length() > 0) {
            nameText.setText(displayName);
        } else {
            nameText.setText(entry.getMsisdn());
        }

        typeText.setText(secureContactNumber.typeName);

        // Any incoming call whose end reason is not ER_HANGUP gets the missed call colour;
        // outgoing calls never do.
        if (!entry.isOutgoing() && entry.getEndReason() != EndReason.ER_HANGUP) {
            int missedTextColor = context.getResources().getColor(R.color.missed_call_text_color);
            nameText.setTextColor(missedTextColor);
            typeText.setTextColor(missedTextColor);
        } else {
            // Other rows take a colour state list from the theme's text_selected attribute, which
            // also overwrites a missed colour left on a recycled row.
            int textColorResId = ThemeUtils.resolveThemeAttribute(context, R.attr.text_selected);
            ColorStateList textColor = context.getResources().getColorStateList(textColorResId);
            nameText.setTextColor(textColor);
            typeText.setTextColor(textColor);
        }

        tvCallTime.setText(DateFormatUtils.formatTime(entry.getStartTime()));
        ivCallDirection.setImageResource(CallEndReasonHelper.getEndReasonIcon(context, entry));
        // The tag lets the shared itemClickListener find this row's entry.
        coNavRight.setTag(entry);
        coNavRight.setOnClickListener(itemClickListener);

        return view;
    }
}
