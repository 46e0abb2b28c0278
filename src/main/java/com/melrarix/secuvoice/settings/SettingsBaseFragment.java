package com.melrarix.secuvoice.settings;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.melrarix.secuvoice.customui.TypefaceManager;

public class SettingsBaseFragment extends Fragment {
    protected TypefaceManager typefaceManager;

    /**
     * typefaceManager must be set and the view must already exist.
     */
    final void applyTheme() {
        typefaceManager.applyTypefaces((ViewGroup) getView());
    }
}
