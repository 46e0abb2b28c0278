/*
 * Concrete in-call screen over InCallActivity. onCreate injects resources, system services and
 * shared singletons, reads the call info from the intent or the saved state, and then sets the
 * layout, which triggers onViewChanged to bind views and listeners. While the base onCreate runs,
 * a private OnViewChangedNotifier is installed so this activity's registration lands there, and
 * the previous notifier is restored afterwards. Overridden UI operations do not act directly: each
 * posts a runnable to the main looper, often after a fixed delay, or queues a BackgroundExecutor
 * task, and that object calls back into the matching super-prefixed method to run the base logic.
 */
package com.melrarix.secuvoice.call;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melrarix.secuvoice.contacts.MyProfile;
import com.melrarix.secuvoice.contacts.DefaultContactRepository;
import com.melrarix.secuvoice.contacts.SecureContactsManager;
import com.melrarix.secuvoice.customui.AppTypefaceManager;
import com.melrarix.secuvoice.customui.GradientView;
import com.melrarix.secuvoice.customui.PartialImageView;
import com.melrarix.secuvoice.customui.WombleImageView;
import com.melrarix.secuvoice.monitors.BluetoothMonitor_;
import com.melrarix.secuvoice.monitors.ConnectionMonitor_;
import com.melrarix.secuvoice.pin.LockTimer_;
import com.melrarix.secuvoice.melrarix.AudioStateSingleton;
import com.melrarix.secuvoice.melrarix.ProximitySensorSingleton;
import com.melrarix.secuvoice.melrarix.RingerVibratorSingleton;
import com.melrarix.secuvoice.melrarix.TonePlayerSingleton;
import com.melrarix.secuvoice.melrarix.core.CallInfo;
import com.melrarix.secuvoice.melrarix.core.KeyStoreManager_;
import com.melrarix.secuvoice.melrarix.core.CallManager_;
import com.melrarix.secuvoice.swig.securecall.State;
import com.melrarix.secuvoice.vodafone.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InCallActivity_ extends InCallActivity
    implements HasViews, OnViewChangedListener {

    /**
     * Tied to the main looper, so runnables posted from any thread touch views on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Receives the listener registered in onCreate. The setContentView overrides notify it, and it
     * then calls onViewChanged.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    /**
     * Static entry point for building the Intent that opens this screen.
     */
    public static InCallActivityIntentBuilder intentBuilder(Context context) {
        return new InCallActivityIntentBuilder(context);
    }

    /**
     * Returns at once, and the base animation runs later on the UI thread with these exact
     * arguments.
     */
    @Override
    public final void animateFactor(final float factor, final long duration) {
        mainHandler.post(new GradientUpdateRunnable(this, factor, duration));
    }

    @Override
    public final void showCallState(final CallInfo callInfo) {
        mainHandler.post(new PostCallInfoRunnable(this, callInfo));
    }

    /**
     * Binds each field by id after the layout is set, attaches listeners, applies fonts, and then
     * hands over to the base class. A view missing from the layout leaves its field null and gets
     * no listener.
     */
    @Override
    public final void onViewChanged(HasViews finder) {
        // Each cast expects that id's view to be of that widget type in ac_in_call; a different
        // type there fails with ClassCastException.
        this.lowerPanel = ((RelativeLayout) finder.findViewById(R.id.rl_dailpad_fill));
        this.slider = ((SeekBar) finder.findViewById(R.id.sb_womble));
        this.saveContactButton = ((Button) finder.findViewById(R.id.bt_change));
        this.errorText = ((TextView) finder.findViewById(R.id.tv_post_call_message));
        this.statusRow = ((LinearLayout) finder.findViewById(R.id.ll_call_gateway_number));
        this.unknownPanel = ((ViewGroup) finder.findViewById(R.id.co_post_call_buttons));
        this.upperPanel = ((RelativeLayout) finder.findViewById(R.id.rl_dailpad));
        this.errorPanel = ((ViewGroup) finder.findViewById(R.id.co_post_call_text));
        this.nameRow = ((LinearLayout) finder.findViewById(R.id.ll_call_contact_name_container));
        this.incomingPanel = ((ViewGroup) finder.findViewById(R.id.co_receive_call_layout));
        this.partialImage = ((PartialImageView) finder.findViewById(R.id.iv_lock_status));
        this.lockIcon = ((ImageView) finder.findViewById(R.id.iv_lock_default));
        this.callerNameLabel = ((TextView) finder.findViewById(R.id.tv_call_gateway));
        this.stateText = ((TextView) finder.findViewById(R.id.tv_call_state));
        this.numberText = ((TextView) finder.findViewById(R.id.tv_call_contact_number));
        this.authIndicator = ((ImageView) finder.findViewById(R.id.iv_authenticity_level_indicator_name));
        this.durationView = ((Chronometer) finder.findViewById(R.id.tv_call_duration));
        this.nameText = ((TextView) finder.findViewById(R.id.tv_call_contact_name));
        this.keypadToggle = ((CheckedTextView) finder.findViewById(R.id.cv_keypad));
        this.addContactButton = ((Button) finder.findViewById(R.id.bt_yes));
        this.declineButton = ((Button) finder.findViewById(R.id.bt_no));
        this.connectingPanel = ((ViewGroup) finder.findViewById(R.id.co_in_call_buttons));
        this.controlsPanel = ((ViewGroup) finder.findViewById(R.id.co_lock_status));
        this.avatarImage = ((WombleImageView) finder.findViewById(R.id.iv_contact_picture));
        this.endCallButton = ((Button) finder.findViewById(R.id.bt_end_call));
        this.muteToggle = ((CheckedTextView) finder.findViewById(R.id.cv_mute));
        this.speakerToggle = ((CheckedTextView) finder.findViewById(R.id.cv_speaker));
        this.gradientView = ((GradientView) finder.findViewById(R.id.gradient_view));
        if (keypadToggle != null) {
            keypadToggle.setOnClickListener(new InCallOptionClickListener(this));
        }
        if (speakerToggle != null) {
            speakerToggle.setOnClickListener(new SpeakerToggleClick(this));
        }
        {
            // Digit keys without a field are looked up only to attach their click listener.
            View view = finder.findViewById(R.id.bt_1);
            if (view!= null) {
                view.setOnClickListener(new Key1ClickListener(this));
            }
        }
        {
            View view = finder.findViewById(R.id.bt_3);
            if (view!= null) {
                view.setOnClickListener(new Key3ClickListener(this));
            }
        }
        {
            View view = finder.findViewById(R.id.bt_star);
            if (view!= null) {
                view.setOnClickListener(new KeyStarClickListener(this));
            }
        }
        {
            View view = finder.findViewById(R.id.bt_9);
            if (view!= null) {
                view.setOnClickListener(new Key9ClickListener(this));
            }
        }
        {
            View view = finder.findViewById(R.id.bt_0);
            if (view!= null) {
                view.setOnClickListener(new Key0ClickListener(this));
            }
        }
        {
            View view = finder.findViewById(R.id.bt_7);
            if (view!= null) {
                view.setOnClickListener(new Key7ClickListener(this));
            }
        }
        if (endCallButton != null) {
            endCallButton.setOnClickListener(new EndCallClickListener(this));
        }
        if (saveContactButton != null) {
            saveContactButton.setOnClickListener(new SaveContactClickListener(this));
        }
        if (muteToggle != null) {
            muteToggle.setOnClickListener(new MuteClickListener(this));
        }
        {
            View view = finder.findViewById(R.id.bt_2);
            if (view!= null) {
                view.setOnClickListener(new DialDigit2Click(this));
            }
        }
        {
            View view = finder.findViewById(R.id.bt_6);
            if (view!= null) {
                view.setOnClickListener(new DialDigit6Click(this));
            }
        }
        {
            View view = finder.findViewById(R.id.bt_hash);
            if (view!= null) {
                view.setOnClickListener(new DialHashClick(this));
            }
        }
        // The add-contact button either saves the caller or opens the save screen, and it finishes
        // this activity either way.
        if (addContactButton != null) {
            addContactButton.setOnClickListener(new SaveContactClick(this));
        }
        {
            View view = finder.findViewById(R.id.bt_8);
            if (view!= null) {
                view.setOnClickListener(new DialDigit8Click(this));
            }
        }
        {
            View view = finder.findViewById(R.id.bt_5);
            if (view!= null) {
                view.setOnClickListener(new DialDigit5Click(this));
            }
        }
        {
            View view = finder.findViewById(R.id.bt_4);
            if (view!= null) {
                view.setOnClickListener(new DialDigit4Click(this));
            }
        }
        // Decline only finishes the activity and makes no call into the call manager here.
        if (declineButton != null) {
            declineButton.setOnClickListener(new HangUpClick(this));
        }
        {
            // This is the same id as the slider field; the drag listener drives the gradient and
            // the place and end gestures.
            View view = finder.findViewById(R.id.sb_womble);
            if (view != null) {
                SeekBar seekBar = ((SeekBar) view );
                seekBar.setOnSeekBarChangeListener(new WombleSeekBarListener(this));
            }
        }
        // Fonts go on the whole content view once every view is bound.
        typefaceManager.applyTypefaces(((ViewGroup) findViewById(android.R.id.content)));
        // The base steps run in this order: show the connecting layout, refresh the call info, and
        // then handle the state requested through the intent, which readIntentExtras stored before
        // the layout existed.
        super.showConnectingLayout();
        super.refreshCallInfo();
        super.handlePendingState();
    }

    @Override
    public final void showEndedState() {
        // The ended-state work is queued on the BackgroundExecutor instead of the main handler,
        // and the empty strings are passed as the task's id and serial.
        BackgroundExecutor.execute(new ShowEndedStateTask(this, "", ""));
    }

    @Override
    public final void showEndedSummary() {
        // Nothing is shown yet, because CallTimeoutTask delays the base summary by 8000 ms on the
        // executor.
        BackgroundExecutor.execute(new CallTimeoutTask(this, "", ""));
    }

    @Override
    public final void toggleCallerName() {
        // Each call queues its own toggle 3000 ms later, and earlier queued toggles are not
        // removed.
        mainHandler.postDelayed(new ToggleCallerNameRunnable(this), 3000);
    }

    @Override
    public final void keepScreenOn() {
        PowerManager.WakeLock wakeLock = null;
        try {
            // A full wake lock with ACQUIRE_CAUSES_WAKEUP turns the screen on around the base
            // keepScreenOn. The finally block releases it even when that call throws, so the lock
            // is held only while the call runs.
            wakeLock = powerManager.newWakeLock(
                    PowerManager.FULL_WAKE_LOCK |
                    PowerManager.ACQUIRE_CAUSES_WAKEUP, "turnScreenOn");

            wakeLock.acquire();
            super.keepScreenOn();

        } finally {
            if (wakeLock != null) {
                wakeLock.release();
            }
        }
    }


    /**
     * Set in onCreate and used by keepScreenOn, so that method needs onCreate to have run first.
     */
    private PowerManager powerManager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Swaps in viewHelper so the registration below is stored there; the previous notifier is
        // put back after the base onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        Resources resources_ = this.getResources();
        // Resource strings and colours are loaded once here, before any view exists.
        contactNameFormat = resources_.getString(R.string.save_secure_contact_question);
        unknownLabel = resources_.getString(R.string.unknown_name);
        unknownNameFormat = resources_.getString(R.string.save_contact_question);
        missingNameFormat = resources_.getString(R.string.confirm_contact_question);
        unknownNumberText = resources_.getString(R.string.save_unknown_contact_question);
        stateLabels = resources_.getStringArray(R.array.call_states);
        slideAnimation = AnimationUtils.loadAnimation(this, R.anim.slide);
        inactiveColor = resources_.getColor(R.color.text_color);
        activeColor = resources_.getColor(R.color.customer_color);
        // Services and singletons are set before readIntentExtras and the base onCreate, so base
        // code finds them in place.
        audioManager= ((AudioManager)this.getSystemService(android.content.Context.AUDIO_SERVICE));
        audioStateManager= com.melrarix.secuvoice.melrarix.AudioStateSingleton.getInstance(this);
        proximitySensorController = com.melrarix.secuvoice.melrarix.ProximitySensorSingleton.getInstance(this);
        endReasonHelper = ResourceCallEndReasonHelper.create(this);
        connectionMonitor = ConnectionMonitor_.getInstance(this);
        callManager= CallManager_.getInstance(this);
        bluetoothMonitor = BluetoothMonitor_.getInstance(this);
        contactInfo = MyProfile.create(this);
        typefaceManager = AppTypefaceManager.getInstance(this);
        secureContacts= SecureContactsManager.getInstance(this);
        keyStoreManager = KeyStoreManager_.getInstance((Context) this);
        lockTimer = LockTimer_.getInstance(this);
        ringerVibrator = RingerVibratorSingleton.getInstance(this);
        tonePlayer = TonePlayerSingleton.getInstance(this);
        contactRepository = DefaultContactRepository.create(this);

        // Intent extras load first, so a CallInfo in the saved bundle replaces the intent's one
        // after recreation.
        readIntentExtras();

        // savedInstanceState is null on a fresh start, so only a recreated activity takes its
        // CallInfo from the bundle.
        if (savedInstanceState!= null) {
            callInfo = ((CallInfo) savedInstanceState.getSerializable("callInfo"));
        }
        // Adds this activity to the Bluetooth monitor's shared listener list.
        bluetoothMonitor.listeners.add(this);
        // "power" is the value of Context.POWER_SERVICE.
        powerManager = ((PowerManager) getSystemService("power"));

        super.onCreate(savedInstanceState);
        // The notifier is restored before setContentView, yet viewHelper still fires, because the
        // overrides notify it directly.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.ac_in_call);

    }

    /**
     * Routes the back key to onBackPressed on platform versions before API level 5.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (SdkVersionHelper.getSdkInt()
                < 5 && ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))) {
            onBackPressed();
        }
        // The event still reaches the base handler after onBackPressed.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onSaveInstanceState(Bundle out) {
        super.onSaveInstanceState(out);
        // Uses the same key that onCreate reads back, which keeps the latest CallInfo across
        // recreation.
        out.putSerializable("callInfo", callInfo);
    }

    @Override
    public final void refreshToggles() {
        // The base refreshToggles runs one second later on the UI thread.
        mainHandler.postDelayed(new PostDelayedFinishRunnable(this), 1000);
    }

    /**
     * Only present keys overwrite fields, so missing extras keep the current pendingState and
     * callInfo. This runs from onCreate and again on every setIntent.
     */
    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras!= null) {
            if (extras.containsKey("requestedState")) {
                pendingState = ((State) extras.getSerializable("requestedState"));
            }
            if (extras.containsKey("callInfo")) {
                callInfo = ((CallInfo) extras.getSerializable("callInfo"));
            }
        }
    }

    @Override
    public final void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        // Every setContentView overload notifies viewHelper, so replacing the layout binds all
        // fields and listeners again.
        viewHelper.notifyViewChanged(((HasViews) this));
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged(((HasViews) this));
    }

    @Override
    public final void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged(((HasViews) this));
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent's requestedState or callInfo replaces the current values.
        readIntentExtras();
    }

    @Override
    public final void hideControlsAndAnimate() {
        // The base hideControlsAndAnimate runs 500 ms later on the UI thread.
        mainHandler.postDelayed(new HideControlsRunnable(this), 500);
    }

    // Entry points that let posted runnables and background tasks reach the base implementations.
    void superRefreshToggles() {
        super.refreshToggles();
    }

    void superAnimateFactor(float factor, long duration) {
        super.animateFactor(factor, duration);
    }

    void superShowCallState(CallInfo callInfo) {
        super.showCallState(callInfo);
    }

    void superToggleCallerName() {
        super.toggleCallerName();
    }

    void superHideControlsAndAnimate() {
        super.hideControlsAndAnimate();
    }

    /**
     * Reached from CallTimeoutTask on an executor thread rather than through mainHandler.
     */
    void superShowEndedSummary() {
        super.showEndedSummary();
    }

    void superShowEndedState() {
        super.showEndedState();
    }

}
