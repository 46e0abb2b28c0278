package com.melrarix.secuvoice.customui;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.Button;
import android.widget.TextView;

import com.melrarix.secuvoice.vodafone.R;

/**
 * Base of the yes/no dialog holding its arguments, views and result listener.
 * @see YesNoDialogBuilder
 */
public class BaseYesNoDialogFragment extends DialogFragment {
    /**
     * The body message content
     */
    String message;

    /**
     * The dialog title
     */
    String title;

    /**
     * Typeface config.
     */
    TypefaceManager typefaceManager;

    /**
     * Custom dialog listener. Notified upon button press.
     */
    DialogResultListener listener;

    /**
     * Request-code for custom listener matching.
     */
    int requestCode;

    /**
     * Design element for the dialog button {@ref R.id.bt_ok}
     */
    Button okButton;

    /**
     * Design element for the dialog button {@ref R.id.bt_cancel}
     */
    Button cancelButton;

    /**
     * Design element for the dialog title {@ref R.id.tv_dialog_title}
     */
    TextView titleView;

    /**
     * Design element for the dialog text {@ref R.id.tv_dialog_text}
     */
    TextView messageView;

    /**
     * Register custom listener.
     *
     * @param listener  for dialog button press.
     * @param requestCode the listener is contingent to.
     */
    public final void setListener(final DialogResultListener listener, final int requestCode) {
        // Stored in plain fields, not in the arguments bundle, so they are not carried over if the
        // framework recreates the fragment. requestCode stays 0 when this is never called.
        this.listener = listener;
        this.requestCode = requestCode;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, which is why it is called in onCreate.
        final int style = DialogFragment.STYLE_NORMAL;
        final int theme = R.style.CustomDialog;
        setStyle(style, theme);
    }
}
