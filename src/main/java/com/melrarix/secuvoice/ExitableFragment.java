/*
 * Base for fragments that keep a title view, typeface manager, app and home activity, and that end
 * the whole process when back is pressed.
 */
package com.melrarix.secuvoice;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.melrarix.secuvoice.customui.TypefaceManager;
import com.melrarix.secuvoice.home.BackPressConsumer;
import com.melrarix.secuvoice.home.HomeActivity_;

public class ExitableFragment extends Fragment implements BackPressConsumer {
    TextView titleView;
    TypefaceManager typefaceManager;

    SecuVOICE app;

    HomeActivity_ homeActivity;

    @Override
    public final boolean consumeBackPress() {
        System.exit(0);
        return true;
    }
}
