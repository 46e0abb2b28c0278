/*
 * Shows one call log entry in detail: the contact name or a fallback, the duration or, for a zero
 * duration, the end reason, the number, the start date and time, and a direction icon. onCreate
 * registers this fragment as the shared listener's callback, resolves the contact from the entry
 * and picks a short or long date format from the system font scale. onId reloads the entry and
 * redraws when that entry changes. The subclass supplies the views, managers and entry before this
 * onCreate runs.
 */
package com.melrarix.secuvoice.calllog;

import android.media.AudioManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrarix.secuvoice.MenuHost;
import com.melrarix.secuvoice.call.BaseCallFragment;
import com.melrarix.secuvoice.call.CallEndReasonHelper;
import com.melrarix.secuvoice.contacts.ContactInfo;
import com.melrarix.secuvoice.contacts.ContactRepository;
import com.melrarix.secuvoice.customui.TypefaceManager;
import com.melrarix.secuvoice.customui.WombleImageView;
import com.melrarix.secuvoice.swig.calllog.CallLogEntry;

import org.joda.time.Period;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;

public class CallLogDetailsBaseFragment extends BaseCallFragment implements IdCallback, MenuHost {

    /**
     * kk prints the hour as 1 to 24, so a call just after midnight prints as 24:05.
     */
    private static final DateTimeFormatter timeFormatter = DateTimeFormat.forPattern("kk:mm");
    private static final PeriodFormatter durationFormatter;

    static {
        // Builds an H:MM:SS duration format. The padding and zero settings made before
        // appendMinutes also apply to seconds. Example: 3723000 ms prints 1:02:03; 65000 ms prints
        // 01:05, because a zero hours field is left out together with its separator.
        PeriodFormatterBuilder builder = new PeriodFormatterBuilder();
        builder.appendHours();
        PeriodFormatterBuilder withSeparator = builder.appendSeparator(":");
        withSeparator.printZeroIfSupported();
        withSeparator.minimumPrintedDigits(2);
        withSeparator.appendMinutes();
        withSeparator.printZeroIfSupported();
        withSeparator.minimumPrintedDigits(2);
        PeriodFormatterBuilder withSecondSeparator = withSeparator.appendSeparator(":");
        withSecondSeparator.appendSeconds();
        durationFormatter = withSecondSeparator.toFormatter();
    }

    /**
     * Set in onCreate from the entry's own contact entry or, failing that, by number lookup.
     */
    ContactInfo contact;
    /**
     * Shown when the contact's display name is empty.
     */
    String unknownName;
    /**
     * Must be set before onCreate; onId replaces it with a fresh copy from the controller.
     */
    CallLogEntry entry;

    WombleImageView pictureView;
    TextView nameView;
    TextView numberView;
    TextView durationView;
    TextView dateView;
    TextView timeView;
    ImageView directionIcon;

    TypefaceManager avatarHelper;

    CallLogManager callLogManager;

    CallEndReasonHelper callIcons;

    /**
     * Source of the sub menu that getSubMenu returns; null until the options menu is made.
     */
    MenuItem callMenuItem;
    ContactRepository contactsManager;
    AudioManager audioManager;

    private Menu menu;

    /**
     * Long format by default; onCreate may switch it to day and month only.
     */
    private DateTimeFormatter dateFormatter = DateTimeFormat.forPattern("dd.MM.yyyy");

    /**
     * Needs contact, entry and every view field to be set. It runs from the subclass's
     * onViewChanged and from onId.
     */
    final void updateViews() {
        pictureView.setVisibility(View.GONE);
        final String name = contact.getDisplayName();
        if (name.length() > 0) {
            nameView.setText(name);
        } else {
            nameView.setText(unknownName);
        }
        // Calls without duration show their end reason instead of a duration
        String endReasonText = null;
        if (entry.getDuration() == 0L) {
            // The end reason's ordinal indexes reasonNames, so that array must follow the
            // declaration order of EndReason.
            endReasonText = callIcons.reasonNames[entry.getEndReason().ordinal()];
        }
        if (endReasonText != null) {
            durationView.setText(endReasonText);
        } else {
            durationView.setText(durationFormatter.print(new Period(entry.getDuration())));
        }
        numberView.setText(entry.getMsisdn());
        // The start time is epoch milliseconds and prints in the default time zone.
        dateView.setText(dateFormatter.print(entry.getStartTime()));
        timeView.setText(timeFormatter.print(entry.getStartTime()));
        directionIcon.setImageResource(CallEndReasonHelper.getEndReasonIcon(getActivity(), entry));
    }

    @Override
    public void onId(long id) {
        // Only changes to the shown entry matter. IDs of other entries are ignored, and so is any
        // ID that arrives before an entry is set.
        if (entry != null && entry.getID() == id) {
            // Fetching the entry again picks up the stored data after an update.
            entry = callLogManager.getController().getEntryById(id);
            // A deleted entry resolves to null; the screen is being left then.
            if (entry != null) {
                updateViews();
            }
        }
    }

    @Override
    public final Menu getMenu() {
        return menu;
    }

    @Override
    public final SubMenu getSubMenu() {
        // Null until onCreateOptionsMenu has found the item.
        return (callMenuItem != null)? callMenuItem.getSubMenu() : null;
    }

    @Override
    public final void onCallPlaced() {}

    @Override
    public final void onCallFailed() {}

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Becomes the only callback of the shared listener until onDestroy clears it; registering
        // replaces any earlier callback.
        callLogManager.listener.entryListener = this;
        // entry must already be set here, as it is dereferenced directly.
        if (entry.getContactEntry() != null && entry.getContactEntry().isValid()) {
            contact = new ContactInfo(entry.getContactEntry());
        } else {
            contact = contactsManager.getContactForNumber(entry.getMsisdn());
        }
        // Runs after the subclass's own setHasOptionsMenu call, so only contacts marked secure
        // keep the options menu.
        setHasOptionsMenu(contact.secure);

        try {
            // Example: a scale of 1.15 drops the year from the date, while exactly 1.0 keeps it.
            // If the setting is missing, the long format stays.
            float fontScale = Settings.System.getFloat(getActivity().getContentResolver(), "font_scale");
            // Shorter date format for enlarged system fonts
            boolean largeFonts = fontScale > 1.0F;
            if(largeFonts) {
                dateFormatter = DateTimeFormat.forPattern("dd.MM.");
            } else {
                dateFormatter = DateTimeFormat.forPattern("dd.MM.yyyy");
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        // Kept so getMenu can hand it to MenuHost callers.
        this.menu = menu;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the callback so changes arriving after the fragment is gone are dropped.
        callLogManager.listener.entryListener = null;
    }

}
