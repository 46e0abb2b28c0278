package com.melrarix.secuvoice.settings;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.melrarix.secuvoice.customui.TypefaceManager;

/**
 * Fragment that applies the app typefaces to its view via {@link #applyTheme()}.
 */
public class ThemeAwareFragment extends Fragment {
    protected TypefaceManager typefaceManager;

    /**
     * typefaceManager must be set by a subclass, and the view must already exist.
     */
    final void applyTheme() {
        typefaceManager.applyTypefaces((ViewGroup) getView());
    }
}
