/*
 * Holds the fields the disclaimer fragment fills in during creation and view binding, and that its
 * two click listeners read through the fragment.
 */
package com.melrarix.secuvoice;

import android.support.v4.app.Fragment;
import android.widget.Button;
import android.widget.CheckBox;

import com.melrarix.secuvoice.customui.TypefaceManager;
import com.melrarix.secuvoice.home.HomeActivity_;
import com.melrarix.secuvoice.melrarix.core.LockSettings;

public class DisclaimerFragmentBase extends Fragment {
    CheckBox agreeCheckBox;

    Button okButton;

    TypefaceManager typefaceManager;

    LockSettings settings;

    HomeActivity_ homeActivity;
}
