package com.melrarix.secuvoice.settings;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.melrarix.secuvoice.SecuVOICE;
import com.melrarix.secuvoice.customui.TypefaceManager;

/**
 * Holds what AboutFragment sets up: secuVoice and typefaceManager in onCreate, versionInfo in
 * onViewChanged.
 */
public class BaseFragment  extends Fragment {

    SecuVOICE secuVoice;
    TypefaceManager typefaceManager;
    TextView versionInfo;

}
