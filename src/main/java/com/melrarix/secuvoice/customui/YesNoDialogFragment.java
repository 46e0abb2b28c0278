/*
 * Sets up a yes/no dialog fragment around the AndroidAnnotations view-change notifier. onCreate
 * reads the title and message arguments, gets the shared typeface manager and registers the
 * fragment with its own notifier. onCreateView supplies the di_yes_no layout. onViewCreated then
 * fires the notifier, so onViewChanged binds the views, wires the Yes/No click listeners, applies
 * typefaces and fills in the texts.
 */
package com.melrarix.secuvoice.customui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.melrarix.secuvoice.vodafone.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Generic YesNo dialog with styling and configurable title and message content.
 */
public final class YesNoDialogFragment extends BaseYesNoDialogFragment implements HasViews, OnViewChangedListener {
    /**
     * Set in onCreateView and cleared in onDestroyView, so findViewById returns null outside that
     * span.
     */
    private View contentView;
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    /**
     * Start point for YesNoDialogFragment builder pattern.
     *
     * @return the builder instance.
     */
    public static YesNoDialogBuilder builder() {
        return new YesNoDialogBuilder();
    }

    /**
     * Bind the views, register the button listeners and fill in title and message.
     */
    @Override
    public void onViewChanged(final HasViews hasViews) {
        // These lookups go through findViewById below, which searches contentView, so they only
        // work after onCreateView.
        okButton = (Button) hasViews.findViewById(R.id.bt_ok);
        messageView = (TextView) hasViews.findViewById(R.id.tv_dialog_text);
        titleView = (TextView) hasViews.findViewById(R.id.tv_dialog_title);
        cancelButton = (Button) hasViews.findViewById(R.id.bt_cancel);
        if (okButton != null) {
            okButton.setOnClickListener(new YesClickListener(this));
        }
        if (cancelButton != null) {
            cancelButton.setOnClickListener(new NoClickListener(this));
        }

        // applyTypefaces does nothing for a null group, so a missing root view skips styling.
        typefaceManager.applyTypefaces((ViewGroup) getView());

        titleView.setText(title);
        messageView.setText(message);
    }

    @Override
    public View findViewById(final int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // This fragment's notifier is active while registerOnViewChangedListener runs, so the
        // registration lands on it; the caller's notifier is restored at the end of onCreate.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        final Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("title")) {
                title = arguments.getString("title");
            }
            if (arguments.containsKey("message")) {
                message = arguments.getString("message");
            }
        }
        // Must be set here, since onViewChanged uses it without a null check.
        typefaceManager = AppTypefaceManager.getInstance(getActivity());
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            // When the superclass supplies no view, the dialog layout is inflated without
            // attaching it to the container.
            contentView = inflater.inflate(R.layout.di_yes_no, container, false);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        contentView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged on this fragment, the listener registered in onCreate.
        onViewChangedNotifier.notifyViewChanged(this);
    }

}
