/*
 * Concrete message dialog. onCreate reads the title, message and extra text from its arguments and
 * registers with an OnViewChangedNotifier. onCreateView inflates di_message, and onViewCreated
 * fires the notifier, which calls onViewChanged to bind the views, fill in the texts, attach the
 * OK handler and apply typefaces. onDestroyView clears the root view, so view lookups return null
 * afterwards.
 */
package com.melrarix.secuvoice.customui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrarix.secuvoice.vodafone.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MessageDialog
    extends BaseMessageDialog
    implements HasViews,
    OnViewChangedListener
{

    /**
     * Root view returned by onCreateView; findViewById searches it and is null outside the view
     * lifecycle.
     */
    private View rootView;
    /**
     * Per-instance notifier that onViewCreated fires so that onViewChanged runs once the views
     * exist.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public static MessageDialogBuilder builder() {
        return new MessageDialogBuilder();
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Binds through findViewById below, so it only works after onCreateView has set rootView.
        this.additionalText = ((TextView)hasViews.findViewById(R.id.tv_dialog_text_additional));
        this.okButton = ((Button)hasViews.findViewById(R.id.bt_ok));
        this.titleText = ((TextView)hasViews.findViewById(R.id.tv_dialog_title));
        this.titleContainer = ((RelativeLayout)hasViews.findViewById(R.id.rl_dialog_title));
        this.messageText = ((TextView)hasViews.findViewById(R.id.tv_dialog_text));
        if (this.okButton != null) {
            this.okButton.setOnClickListener(new DialogOkClickListener(this));
        }
        // Without a title the container keeps its layout visibility.
        if (this.title != null)
        {
            // A title makes its container visible; without one the layout's own visibility stays.
            this.titleContainer.setVisibility(View.VISIBLE);
            this.titleText.setText(this.title);
        }
        // Set without a null check, so a missing "message" argument leaves the text view empty.
        this.messageText.setText(this.message);
        if (this.additionalMessage != null)
        {
            this.additionalText.setText(this.additionalMessage);
            // The extra text view is shown only when the "more" argument was given.
            this.additionalText.setVisibility(View.VISIBLE);
        }
        // Uses the typeface manager obtained in onCreate, so onCreate must have run first.
        this.helper.applyTypefaces((ViewGroup)getView());
    }

    @Override
    public final View findViewById(int id) {
        if (this.rootView == null) {
            return null;
        }
        return this.rootView.findViewById(id);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only for the duration of onCreate so that the registration
        // below goes to this dialog's own viewHelper; the previous one is put back at the end.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The argument keys "more", "message" and "title" must match those written by the builder.
        Bundle args = getArguments();
        if (args != null)
        {
            if (args.containsKey("more")) {
                this.additionalMessage = args.getString("more");
            }
            if (args.containsKey("message")) {
                this.message = args.getString("message");
            }
            if (args.containsKey("title")) {
                this.title = args.getString("title");
            }
        }
        // Fetched before super.onCreate, using the activity the fragment is attached to.
        this.helper = AppTypefaceManager.getInstance(getActivity());
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fragment's default onCreateView returns null, so the dialog layout is normally inflated
        // here without attaching it to the container.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.di_message, container, false);
        }
        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        // Cleared before super so that no lookups reach a destroyed view hierarchy.
        this.rootView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged with this dialog as the view source, after the view exists.
        this.viewHelper.notifyViewChanged(this);
    }
}
