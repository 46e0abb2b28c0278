/*
 * Holds the notification screen's two checkboxes, typeface manager and lock settings, which
 * NotificationsFragment assigns and its click listeners read.
 */
package com.melrarix.secuvoice.settings;

import android.support.v4.app.Fragment;
import android.widget.CheckBox;

import com.melrarix.secuvoice.customui.TypefaceManager;
import com.melrarix.secuvoice.melrarix.core.LockSettings;

public class BaseNotificationsFragment extends Fragment {

    CheckBox missedCallsBox;
    CheckBox secureMessagesBox;

    TypefaceManager typefaceManager;

    LockSettings settings;

}
