/*
 * Pin keypad screen built on OldPinFragment that adds layout binding, resource loading, state
 * saving and main-thread dispatch. onCreate loads strings and the typeface manager and registers
 * the fragment on its own OnViewChangedNotifier. onViewCreated fires that notifier, which runs
 * onViewChanged to bind views, attach a listener to each keypad button and then set up input.
 * showMessage, focusInput, showProgress and hideProgress only post runnables to a main-looper
 * Handler, while the static run helpers reach the OldPinFragment versions that do the work.
 */
package com.melrarix.secuvoice.pin;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.melrarix.secuvoice.customui.AppTypefaceManager;
import com.melrarix.secuvoice.vodafone.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChangePinFragment extends OldPinFragment implements HasViews, OnViewChangedListener {

    /**
     * Root view returned by onCreateView; it is null before that call and after onDestroyView, and
     * findViewById returns null in both cases.
     */
    private View contentView_;
    /**
     * Notifier owned by this fragment; onCreate registers the fragment on it, and onViewCreated
     * fires it so that onViewChanged runs.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted UI work runs on the main thread whichever thread calls
     * the posting methods.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    public static ChangePinFragmentBuilder builder() {
        return new ChangePinFragmentBuilder();
    }

    /**
     * Each static run helper calls the superclass behaviour directly. Calling showProgress and the
     * others on this object would only reach the overrides below, which post again instead of
     * doing the work.
     */
    static void runShowProgress(ChangePinFragment fragment) {
        fragment.superShowProgress();
    }

    static void runShowMessage(ChangePinFragment fragment, String message) {
        fragment.superShowMessage(message);
    }

    static void runRefreshViews(ChangePinFragment fragment) {
        fragment.superRefreshViews();
    }

    static void runHideProgress(ChangePinFragment fragment) {
        fragment.superHideProgress();
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Binds views by id; an id missing from the layout leaves the field null, which the later
        // null checks on deleteButton and pinEdit tolerate.
        hashButton = ((ViewGroup) hasViews.findViewById(R.id.bt_hash));
        pinEdit = ((EditText) hasViews.findViewById(R.id.et_typed_pin));
        policyView = ((TextView) hasViews.findViewById(R.id.tv_enter_pin_policy));
        starButton = ((ViewGroup) hasViews.findViewById(R.id.bt_star));
        pinLabel = ((TextView) hasViews.findViewById(R.id.tv_typed_pin));
        deleteButton = ((ImageButton) hasViews.findViewById(R.id.bt_delete));
        promptView = ((TextView) hasViews.findViewById(R.id.tv_enter_pin_description));
        {
            // Each keypad button that exists in the layout gets its own listener; a missing button
            // is skipped rather than causing a failure.
            View view = hasViews.findViewById(R.id.bt_5);
            if (view != null) {
                view.setOnClickListener(new ChangePinDigit5ClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.bt_4);
            if (view != null) {
                view.setOnClickListener(new ChangePinDigit4ClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.bt_1);
            if (view != null) {
                view.setOnClickListener(new ChangePinDigit1ClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.bt_7);
            if (view != null) {
                view.setOnClickListener(new ChangePinDigit7ClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.bt_3);
            if (view != null) {
                view.setOnClickListener(new ChangePinDigit3ClickListener(this));
            }
        }
        {
            // The 0 key is the only digit key that gets a long-press handler as well as a click
            // handler.
            View view = hasViews.findViewById(R.id.bt_0);
            if (view != null) {
                view.setOnClickListener(new ChangePinDigit0ClickListener(this));
                view.setOnLongClickListener(new ChangePinPlusLongClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.bt_9);
            if (view != null) {
                view.setOnClickListener(new ChangePinDigit9ClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.bt_2);
            if (view != null) {
                view.setOnClickListener(new ChangePinDigit2ClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.bt_6);
            if (view != null) {
                view.setOnClickListener(new ChangePinDigit6ClickListener(this));
            }
        }
        {
            // Click and long press on delete go to separate listeners, which call deleteLast and
            // clearInput respectively.
            if (deleteButton != null) {
                deleteButton.setOnClickListener(new ChangePinDeleteClickListener(this));
                deleteButton.setOnLongClickListener(new ChangePinDeleteLongClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.bt_8);
            if (view != null) {
                view.setOnClickListener(new ChangePinDigit8ClickListener(this));
            }
        }
        {
            if (pinEdit != null) {
                pinEdit.setOnFocusChangeListener(new ChangePinFocusChangeListener(this));
            }
        }
        {
            // Looks up et_typed_pin again, the same view as pinEdit, in order to attach the text
            // watcher.
            TextView textView = ((TextView) hasViews.findViewById(R.id.et_typed_pin));
            if (textView != null) {
                textView.addTextChangedListener(new ChangePinTextWatcher(this));
            }
        }
        // These calls run after binding, so they see the view fields just assigned.
        setupInput();
        resetPin();
        onActivityAttached();
    }

    @Override
    public final void showMessage(String message) {
        // Posts the message to the main thread instead of showing it here, so callers on any
        // thread can use this method.
        handler_.post(new ChangePinMessageRunnable(this, message));
    }

    @Override
    public final View findViewById(int id) {
        return contentView_ == null ? null : contentView_.findViewById(id);
    }

    @Override
    public final void focusInput() {
        // Posts a ChangePinRefreshRunnable; the matching superclass call is superRefreshViews,
        // which invokes OldPinFragment's focusInput.
        handler_.post(new ChangePinRefreshRunnable(this));
    }

    @Override
    public final void showProgress() {
        handler_.post(new ChangePinShowProgressRunnable(this));
    }

    @Override
    public final void hideProgress() {
        handler_.post(new ChangePinHideProgressRunnable(this));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only request code 123 triggers onEnterPressed; other codes only reach the
            // superclass.
            case 123:
                onEnterPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so the registration on the next line lands on it; the
        // previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Strings and the typeface manager are set before the superclass runs its own onCreate.
        Resources resources_ = getActivity().getResources();
        errorMessage = resources_.getString(R.string.error);
        pinRegex = resources_.getString(R.string.pin_regexp);
        title = resources_.getString(R.string.new_pin_enter_current);
        nextLabel = resources_.getString(R.string.next);
        typefaceManager = AppTypefaceManager.getInstance(getActivity());
        // Restores the pin saved by onSaveInstanceState under the same key; Bundle.getString
        // yields null when the key is absent, which replaces the empty default.
        if (savedInstanceState != null) {
            pinNumber = savedInstanceState.getString("pinnumber");
        }
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses a view built by the superclass when there is one, and inflates fr_change_pin only
        // when that call returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fr_change_pin, container, false);
        }
        return contentView_;
    }

    @Override
    public final void onDestroyView() {
        // Cleared before super.onDestroyView so that findViewById returns null once the view
        // hierarchy is gone.
        contentView_ = null;
        super.onDestroyView();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("pinnumber", pinNumber);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires the notifier, which calls onViewChanged to bind views. This needs contentView_ to
        // be set already by onCreateView, because findViewById reads it.
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    /**
     * Private bridges to the superclass methods, reached from the static run helpers above.
     */
    private void superShowProgress() {
        super.showProgress();
    }

    private void superShowMessage(String message) {
        super.showMessage(message);
    }

    private void superRefreshViews() {
        super.focusInput();
    }

    private void superHideProgress() {
        super.hideProgress();
    }
}
