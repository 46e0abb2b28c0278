/*
 * Wires the dial pad to its layout through an OnViewChangedNotifier. onCreate makes its own
 * notifier current, registers itself, looks up the shared managers, restores both numbers from the
 * saved bundle, then puts the previous notifier back. onCreateView keeps the root view, and
 * onViewCreated fires the notifier, which calls onViewChanged to bind the views and attach a
 * listener to each key. findViewById searches only that root view, so it returns null before
 * onCreateView and after onDestroyView. onSaveInstanceState writes the same two keys that onCreate
 * reads.
 */
package com.melrarix.secuvoice.call;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrarix.secuvoice.customui.AppTypefaceManager;
import com.melrarix.secuvoice.monitors.ConnectionMonitor_;
import com.melrarix.secuvoice.monitors.GSMMonitor_;
import com.melrarix.secuvoice.melrarix.core.KeyStoreManager_;
import com.melrarix.secuvoice.melrarix.core.CallManager_;
import com.melrarix.secuvoice.melrarix.core.AppCore_;
import com.melrarix.secuvoice.vodafone.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DialPadFragment extends DialPadBase implements HasViews, OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    @Override
    public final void onViewChanged(final HasViews holder) {
        // These four fields are used by DialPadBase's edit and button methods, so they must be
        // bound before any key or watcher fires.
        numberLayout = (LinearLayout) holder.findViewById(R.id.co_typed_pin);
        deleteButton = (ImageButton) holder.findViewById(R.id.bt_delete);
        callButton = (Button) holder.findViewById(R.id.bt_call);
        numberView = (TextView) holder.findViewById(R.id.tv_typed_number);

        // Each key is null-checked, so a layout that lacks a key simply leaves it unwired.
        View button = holder.findViewById(R.id.bt_star);
        if (button != null) {
            button.setOnClickListener(new DialStarClickListener(this));
        }

        button = holder.findViewById(R.id.bt_4);
        if (button != null) {
            button.setOnClickListener(new Key4ClickListener(this));
        }

        button = holder.findViewById(R.id.bt_2);
        if (button != null) {
            button.setOnClickListener(new Key2ClickListener(this));
        }

        if (this.callButton != null) {
            this.callButton.setOnClickListener(new CallClickListener(this));
        }

        button = holder.findViewById(R.id.bt_hash);
        if (button != null) {
            button.setOnClickListener(new DialHashClickListener(this));
        }

        button = holder.findViewById(R.id.bt_5);
        if (button != null) {
            button.setOnClickListener(new Key5ClickListener(this));
        }

        button = holder.findViewById(R.id.bt_8);
        if (button != null) {
            button.setOnClickListener(new Key8ClickListener(this));
        }

        button = holder.findViewById(R.id.bt_1);
        if (button != null) {
            button.setOnClickListener(new Key1DialClickListener(this));
        }

        button = holder.findViewById(R.id.bt_0);
        if (button != null) {
            // The 0 key has two actions: a click appends '0' and a long press appends '+'.
            button.setOnClickListener(new Key0DialClickListener(this));
            button.setOnLongClickListener(new DialPlusLongClickListener(this));
        }

        button = holder.findViewById(R.id.bt_9);
        if (button != null) {
            button.setOnClickListener(new Key9DialClickListener(this));
        }

        button = holder.findViewById(R.id.bt_3);
        if (button != null) {
            button.setOnClickListener(new Key3DialClickListener(this));
        }

        button = holder.findViewById(R.id.bt_6);
        if (button != null) {
            button.setOnClickListener(new Key6DialClickListener(this));
        }

        if (this.deleteButton != null) {
            // A click removes one character, and a long press clears the whole number.
            this.deleteButton.setOnClickListener(new DeleteDigitClickListener(this));
            this.deleteButton.setOnLongClickListener(new ClearNumberLongClickListener(this));
        }

        button = holder.findViewById(R.id.bt_7);
        if (button != null) {
            button.setOnClickListener(new Key7DialClickListener(this));
        }

        // Same id as numberView, so TypedNumberWatcher is attached to numberView itself.
        TextView typedNumber = (TextView) holder.findViewById(R.id.tv_typed_number);
        if (typedNumber != null) {
            typedNumber.addTextChangedListener(new TypedNumberWatcher(this));
        }

        typefaceManager.applyTypefaces((ViewGroup) getView());

        // Captured before the setText below, because that change runs TypedNumberWatcher and
        // fitTextToWidth, which need the layout's size as the upper bound for growing.
        this.defaultTextSize = this.numberView.getTextSize();

        // Format the number while it is typed
        this.numberView.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        // A new view starts empty: it shows the number restored in onCreate.
        this.numberView.setText(this.typedNumber);

        // Refreshes the buttons for the restored number; appCore was set in onCreate, so the
        // registrar is available here.
        super.updateButtonState();

    }

    @Override
    public final View findViewById(final int id) {
        View view;
        // A null root makes every lookup return null, which onViewChanged's null checks tolerate.
        if (this.rootView == null) {
            view = null;
        } else {
            view = this.rootView.findViewById(id);
        }
        return view;
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        // replaceNotifier returns the notifier that was current, so the registration on the next
        // line attaches this fragment to injectionHelper; the previous notifier is restored on the
        // last line.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.injectionHelper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        this.audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        this.appCore = AppCore_.getInstance(getActivity());
        this.gsmMonitor = GSMMonitor_.getInstance(getActivity());
        this.callManager = CallManager_.getInstance(getActivity());
        this.connectionMonitor = ConnectionMonitor_.getInstance(getActivity());
        this.typefaceManager = AppTypefaceManager.getInstance(getActivity());
        this.keyStoreManager = KeyStoreManager_.getInstance(getActivity());
        // Restores the numbers saved by onSaveInstanceState under the same keys, before
        // super.onCreate runs.
        if (bundle != null) {
            this.lastDialedNumber = bundle.getString("lastDialedNumber");
            this.typedNumber = bundle.getString("phonenumber");
        }
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        this.rootView = super.onCreateView(layoutInflater, viewGroup, bundle);
        if (this.rootView == null) {
            // attachToRoot is false because the returned view is attached to the container by the
            // fragment machinery.
            this.rootView = layoutInflater.inflate(R.layout.fr_dial_pad, viewGroup, false);
        }
        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        // Cleared so findViewById stops returning views from the destroyed layout.
        this.rootView = null;
        super.onDestroyView();
    }

    @Override
    public final void onSaveInstanceState(final Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putString("lastDialedNumber", this.lastDialedNumber);
        bundle.putString("phonenumber", this.typedNumber);
    }

    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Runs after super so the view tree exists; this is what triggers onViewChanged.
        this.injectionHelper.notifyViewChanged((HasViews) this);
    }
}
