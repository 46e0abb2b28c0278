/*
 * Concrete unlock activity layered on EnterPinActivity that loads resources, binds the
 * ac_enter_pin layout and moves work between threads. onCreate fills strings, the shake animation
 * and singletons in init_ before the base onCreate runs, then sets the content view. Every
 * setContentView variant fires this activity's notifier, which runs onViewChanged to bind views,
 * attach keypad listeners and configure the soft keyboard. verifyPin, showWrongPinError,
 * focusPinInput and setWindowFlags are overridden to schedule tasks: verification goes to
 * BackgroundExecutor and the rest to a main-looper Handler, while the static run helpers and
 * private super bridges reach the base behaviour.
 */
package com.melrarix.secuvoice.pin;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.TextView;

import com.melrarix.secuvoice.customui.AppTypefaceManager;
import com.melrarix.secuvoice.melrarix.core.KeyStoreManager_;
import com.melrarix.secuvoice.melrarix.core.AppCore_;
import com.melrarix.secuvoice.vodafone.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EnterPinActivity_
        extends EnterPinActivity
        implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Main-looper handler for the UI-bound overrides, including the error shown after a pin check.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    /**
     * Each static run helper calls the base implementation; going through the public override
     * would only schedule the task again.
     */
    static void runSetWindowFlags(EnterPinActivity_ activity) {
        activity.superSetWindowFlags();
    }

    static void runShowWrongPinError(EnterPinActivity_ activity) {
        activity.superShowWrongPinError();
    }

    static void runFocusPinInput(EnterPinActivity_ activity) {
        activity.superFocusPinInput();
    }

    static void runVerifyPin(EnterPinActivity_ activity) {
        activity.superVerifyPin();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Replacing the notifier makes registerOnViewChangedListener bind this activity to its own
        // notifier; the previous notifier is restored once base creation is done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Must run before super.onCreate, which passes unlockTitle to showSaveCancelBar.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier is restored, yet it still reaches onViewChanged because
        // setContentView notifies onViewChangedNotifier_ directly.
        setContentView(R.layout.ac_enter_pin);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each content change re-runs onViewChanged so the view fields match the new hierarchy.
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    private void init_(Bundle savedInstanceState) {
        Resources resources_ = this.getResources();
        wrongPinMessage = resources_.getString(R.string.wrong_pin);
        unlockTitle = resources_.getString(R.string.unlock);
        errorTitle = resources_.getString(R.string.error);
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        appCore = AppCore_.getInstance(this);
        // This key store singleton is the one that verifyPin unlocks and onResume checks.
        keyStoreManager = KeyStoreManager_.getInstance(this);
        typefaceManager = AppTypefaceManager.getInstance(this);
        // Reads the same "pinnumber" key that onSaveInstanceState writes; a bundle lacking that
        // key sets pinNumber to null.
        if (savedInstanceState!= null) {
            pinNumber = savedInstanceState.getString("pinnumber");
        }
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Fields are bound before any listener is attached, because the delete handling and the
        // calls after the listeners use them.
        starButton = ((ViewGroup) hasViews.findViewById(R.id.bt_star));
        typedPinText = ((TextView) hasViews.findViewById(R.id.tv_typed_pin));
        hashButton = ((ViewGroup) hasViews.findViewById(R.id.bt_hash));
        descriptionView = ((TextView) hasViews.findViewById(R.id.tv_enter_pin_description));
        deleteButton = ((ImageButton) hasViews.findViewById(R.id.bt_delete));
        typedPinEdit = ((TextView) hasViews.findViewById(R.id.et_typed_pin));
        {
            View view = hasViews.findViewById(R.id.bt_3);
            if (view != null) {
                view.setOnClickListener(new ActivityDigit3ClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.bt_1);
            if (view != null) {
                view.setOnClickListener(new ActivityDigit1ClickListener(this));
            }
        }
        {
            // Only the 0 key also gets a long-press handler, ActivityPlusLongClickListener.
            View view = hasViews.findViewById(R.id.bt_0);
            if (view!= null) {
                view.setOnClickListener(new ActivityDigit0ClickListener(this));
                view.setOnLongClickListener(new ActivityPlusLongClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.bt_7);
            if (view != null) {
                view.setOnClickListener(new ActivityDigit7ClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.bt_5);
            if (view != null) {
                view.setOnClickListener(new ActivityDigit5ClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.bt_4);
            if (view != null) {
                view.setOnClickListener(new ActivityDigit4ClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.bt_6);
            if (view != null) {
                view.setOnClickListener(new ActivityDigit6ClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.bt_8);
            if (view != null) {
                view.setOnClickListener(new ActivityDigit8ClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.bt_9);
            if (view != null) {
                view.setOnClickListener(new ActivityDigit9ClickListener(this));
            }
        }
        {
            // Click and long press on delete go to separate handlers; the null check covers
            // layouts without bt_delete.
            if (deleteButton != null) {
                deleteButton.setOnClickListener(new ActivityBackspaceClickListener(this));
                deleteButton.setOnLongClickListener(new ActivityClearLongClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.bt_2);
            if (view != null) {
                view.setOnClickListener(new ActivityDigit2ClickListener(this));
            }
        }
        {
            TextView textView = ((TextView) hasViews.findViewById(R.id.et_typed_pin));
            if (textView!= null) {
                textView.addTextChangedListener(new ActivityPinTextWatcher(this));
            }
        }
        // Applies fonts across the whole content root once all views exist.
        typefaceManager.applyTypefaces(((ViewGroup) findViewById(android.R.id.content)));
        // Sets delete visibility and the save button from whatever the pin views hold at this
        // point.
        super.updatePinViews();
        // This call reaches the override, so focus is requested 500 ms later on the main thread
        // rather than immediately.
        focusPinInput();
        // Requires et_typed_pin in the layout, as does the key listener below; in edit mode the
        // window resizes for the keyboard, and in text mode the keyboard is kept hidden.
        if (typedPinEdit.getVisibility() == View.VISIBLE) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        typedPinEdit.setOnKeyListener(new EnterPinActivityKeyListener(this));
    }

    @Override
    public final void focusPinInput() {
        // Delays focus by 500 ms on the main thread; superFocusPinInput holds the base logic that
        // requests focus and the soft keyboard.
        handler_.postDelayed(new ActivityResetRunnable(this), 500L);
    }

    @Override
    public final void verifyPin() {
        // Hands the pin check to BackgroundExecutor instead of running it on the calling thread.
        BackgroundExecutor.execute(new ActivityBackgroundTask(this, "", ""));
    }

    @Override
    public final void showWrongPinError() {
        // The base verifyPin calls this override, so a rejected pin reaches the dialog and
        // animations through the main-thread handler wherever the check ran.
        handler_.post(new ActivityRefreshRunnable(this));
    }

    @Override
    public final void setWindowFlags() {
        // Window flags are likewise applied from a task posted to the main thread.
        handler_.post(new ActivityUpdateRunnable(this));
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Before API level 5 the platform does not dispatch onBackPressed, so the first
                // back press calls it by hand and repeats are ignored; super.onKeyDown still runs
                // in every case.
                if ((SdkVersionHelper.getSdkInt() < 5)&&(event.getRepeatCount() == 0)) {
                    onBackPressed();
                }
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores pinNumber under the key that init_ reads back.
        outState.putString("pinnumber", pinNumber);
    }

    public static EnterPinActivityIntentBuilder builder(Context context) {
        return new EnterPinActivityIntentBuilder(context);
    }

    private void superSetWindowFlags() {
        super.setWindowFlags();
    }

    private void superShowWrongPinError() {
        super.showWrongPinError();
    }

    private void superFocusPinInput() {
        super.focusPinInput();
    }

    private void superVerifyPin() {
        super.verifyPin();
    }

}
