package com.melrarix.secuvoice.call;

import android.animation.ObjectAnimator;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melrarix.secuvoice.SecureActionBarActivity;
import com.melrarix.secuvoice.ThemeUtils;
import com.melrarix.secuvoice.contacts.ContactRepository;
import com.melrarix.secuvoice.contacts.ContactProfile;
import com.melrarix.secuvoice.contacts.SecureContactsListener;
import com.melrarix.secuvoice.customui.BaseYesNoDialogFragment;
import com.melrarix.secuvoice.customui.DialogResultListener;
import com.melrarix.secuvoice.customui.GradientView;
import com.melrarix.secuvoice.customui.PartialImageView;
import com.melrarix.secuvoice.customui.SpinnerOverlayDialog;
import com.melrarix.secuvoice.customui.TypefaceManager;
import com.melrarix.secuvoice.customui.WombleImageView;
import com.melrarix.secuvoice.customui.YesNoDialogFragment;
import com.melrarix.secuvoice.monitors.BluetoothMonitor;
import com.melrarix.secuvoice.monitors.BluetoothMonitorListener;
import com.melrarix.secuvoice.monitors.ConnectionMonitor;
import com.melrarix.secuvoice.pin.EnterPinActivity_;
import com.melrarix.secuvoice.pin.LockTimer;
import com.melrarix.secuvoice.melrarix.AudioStateManager;
import com.melrarix.secuvoice.melrarix.ProximitySensorController;
import com.melrarix.secuvoice.melrarix.RingerVibrator;
import com.melrarix.secuvoice.melrarix.TonePlayer;
import com.melrarix.secuvoice.melrarix.core.CallInfo;
import com.melrarix.secuvoice.melrarix.core.CallManager;
import com.melrarix.secuvoice.melrarix.core.KeyActivityListener;
import com.melrarix.secuvoice.melrarix.core.KeyStoreManager;
import com.melrarix.secuvoice.swig.common.AuthenticityLevel;
import com.melrarix.secuvoice.swig.securecall.EndReason;
import com.melrarix.secuvoice.swig.securecall.State;
import com.melrarix.secuvoice.swig.securecontacts.SecureContactEntry;
import com.melrarix.secuvoice.vodafone.R;

/**
 * Call screen that redraws itself from the CallInfo state and drives ringing, tones, audio
 * routing, sensors and window flags for each state.
 */
public class InCallActivity extends SecureActionBarActivity
    implements DialogResultListener, BluetoothMonitorListener, KeyActivityListener
{

    private static final String TAG;
    ImageView lockIcon;
    PartialImageView partialImage;
    ViewGroup incomingPanel;
    SeekBar slider;
    GradientView gradientView;
    ViewGroup connectingPanel;
    CheckedTextView speakerToggle;
    CheckedTextView bluetoothToggle;
    CheckedTextView muteToggle;
    Button answerButton;
    ViewGroup errorPanel;
    TextView errorText;
    ViewGroup unknownPanel;
    Button saveContactButton;
    Button addContactButton;
    Button declineButton;
    int inactiveColor;
    int activeColor;
    CallManager callController;
    AudioStateManager audioRouter;
    TonePlayer audioController;
    TypefaceManager volumeControl;
    ProximitySensorController proximityListener;
    RingerVibrator ringerController;
    BluetoothMonitor bluetoothMonitor;
    ConnectionMonitor connectionMonitor;
    CallEndReasonHelper stateMessages;
    LockTimer lockTimer;
    ContactRepository contactsCache;
    SecureContactsListener contactRepository;
    ContactProfile contactInfo;
    KeyStoreManager callEventNotifier;
    String stateLabels[];
    String unknownNameFormat;
    String contactNameFormat;
    String unknownNumberText;
    String missingNameFormat;
    String unknownLabel;
    Animation slideAnimation;
    CallInfo callInfo;
    AudioManager audioManager;
    State pendingState;
    int pendingCount;
    State endingState;
    private SpinnerOverlayDialog timeoutDialog;
    private State lastState;
    TextView numberText;
    TextView nameText;
    TextView stateText;
    Chronometer durationView;
    WombleImageView avatarImage;
    ImageView authIndicator;
    LinearLayout nameRow;
    RelativeLayout upperPanel;
    RelativeLayout lowerPanel;
    TextView callerNameLabel;
    LinearLayout statusRow;
    ViewGroup controlsPanel;
    private final int incomingTimeoutMs = 8000;
    private final int outgoingTimeoutMs = 3000;
    private ObjectAnimator factorAnimator;
    // Keep screen on, show when locked, turn screen on and dismiss keyguard
    private int keepScreenFlags;
    private boolean calleeShown;

    public InCallActivity()
    {
        factorAnimator = null;
        // 0x680080 = 0x80 FLAG_KEEP_SCREEN_ON + 0x80000 FLAG_SHOW_WHEN_LOCKED + 0x200000
        // FLAG_TURN_SCREEN_ON + 0x400000 FLAG_DISMISS_KEYGUARD.
        keepScreenFlags = 0x680080;
        calleeShown = false;
    }

    private static void setWeightedLayout(View view, int i)
    {
        // -2 is WRAP_CONTENT, and weight 1 lets these views share spare width evenly.
        android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams(-2, -2);
        layoutparams.weight = 1.0F;
        layoutparams.gravity = i;
        view.setLayoutParams(layoutparams);
    }

    private void updateAuthenticityIndicator(ImageView imageview)
    {
        // 8 is GONE. Only the unknown and conflict levels show an indicator.
        imageview.setVisibility(8);
        Bitmap bitmap = null;
        AuthenticityLevel authenticitylevel = callInfo.authenticityLevel;
        if(authenticitylevel == AuthenticityLevel.AL_UNKNOWN)
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.white_indicator);
        else
        if(authenticitylevel == AuthenticityLevel.AL_CONFLICT)
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.red_indicator);
        if(bitmap != null)
        {
            imageview.setImageBitmap(bitmap);
            imageview.setVisibility(0);
        }
    }

    private void finishIfEnded()
    {
        if(callInfo.callState == State.CS_ENDED)
            finish();
    }

    private void dismissTimeoutDialog()
    {
        if(timeoutDialog != null && timeoutDialog.isShowing())
            timeoutDialog.dismiss();
    }

    final void sendDtmfDigit(char c)
    {
        new StringBuilder("typeNumber() called with: c = [").append(c).append("]");
        callController.callController.sendDtmf(Character.toString(c));
    }

    /**
     * A running animation is cancelled first, so two animators never drive the factor at once. The
     * new one starts from the current factor, so nothing jumps.
     */
    void animateFactor(float f, long l)
    {
        if(factorAnimator != null)
        {
            factorAnimator.cancel();
            factorAnimator = null;
        }
        factorAnimator = ObjectAnimator.ofFloat(partialImage, "factor", new float[] {
            partialImage.getFactor(), f
        }).setDuration(l);
        factorAnimator.start();
    }

    @Override
    public final void handleCallAction(int i, int j)
    {
        boolean flag = false;
        // Action 1 with argument 0 is ignored only while a Bluetooth headset is connected. Any
        // other action answers an incoming call or ends a live one, and does nothing once the call
        // has ended.
        if(i != 1 || j != 0 || !audioRouter.isBluetoothHeadsetConnected())
            flag = true;
        if(flag)
            if(callInfo.callState == State.CS_INCOMING)
                placeCallOrWarn();
            else
            if(callInfo.callState != State.CS_ENDED)
            {
                endingState = State.CS_ENDED;
                endCall2();
                return;
            }
    }

    final void setPanelState(int i, int j, boolean flag)
    {
        upperPanel.setVisibility(i);
        lowerPanel.setVisibility(i);
        muteToggle.setTextColor(j);
        muteToggle.setChecked(flag);
    }

    void showCallState2(CallInfo callinfo)
    {
        new StringBuilder("showCallState(").append(callinfo.callState.toString()).append(")");
        keepScreenOn();
        // If the user already asked to end the call before it connected, the call is ended as soon
        // as it reports connected.
        if(callinfo.callState == State.CS_CONNECTED && endingState != null && endingState == State.CS_ENDED)
        {
            new StringBuilder("showCallState(").append(callinfo.callState.toString()).append(") endCall()");
            endCall2();
        }
        ContactProfile ownnumberinfo = contactInfo;
        String s = callinfo.getDisplayName();
        String number = callinfo.phoneNumber;
        // A call with the own number and no name gets the own label
        if((s == null || s.length() <= 0) && ownnumberinfo.profile.scaController.getMsisdn().equals(number))
            s = ownnumberinfo.displayName;
        String shownName = s.isEmpty() ? unknownLabel : s;
        nameText.setText(shownName);
        numberText.setText(callinfo.phoneNumber);
        // stateLabels is indexed by ordinal, so it needs one entry per State in declaration order.
        stateText.setText(stateLabels[callinfo.callState.ordinal()]);
        byte byte0;
        // Gravity 3 is LEFT and 1 is CENTER_HORIZONTAL, so text sits left beside a photo and is
        // centered without one.
        if(callInfo.contactPhotoPath != null)
        {
            avatarImage.setImageURI(Uri.parse(callInfo.contactPhotoPath));
            avatarImage.setVisibility(0);
            updateAuthenticityIndicator(authIndicator);
            byte0 = 3;
        } else
        {
            avatarImage.setVisibility(8);
            updateAuthenticityIndicator(authIndicator);
            byte0 = 1;
        }
        setWeightedLayout(nameRow, byte0);
        setWeightedLayout(numberText, byte0);
        setWeightedLayout(durationView, byte0);
        setWeightedLayout(statusRow, byte0);
        // For a call with an alias and an unknown name, the number takes the name slot and the
        // alias label replaces the number line. Otherwise the label is toggled once per activity.
        if(callinfo.breakoutCall)
        {
            callerNameLabel.setText(callinfo.breakoutInfo);
            if(nameText.getText().equals(unknownLabel))
            {
                nameText.setText(callinfo.phoneNumber);
                callerNameLabel.setVisibility(0);
                numberText.setVisibility(8);
            } else
            if(!calleeShown)
            {
                toggleCallerName();
                calleeShown = true;
            }
        }
        switch(callinfo.callState)
        {
        case CS_CALLING:
            break;

        // CONNECTING also stops the ringer, which RECONNECTING leaves alone. Both animate the
        // factor toward 0.7 over 5 s.
        case CS_CONNECTING:
            ringerController.stopAll();
            audioRouter.setSilentCallMode();
            audioController.playTone2(6);
            animateFactor(0.7F, 5000L);
            showConnectingLayout();
            break;

        case CS_RECONNECTING:
            audioRouter.setSilentCallMode();
            audioController.playTone2(6);
            animateFactor(0.7F, 5000L);
            showConnectingLayout();
            break;

        case CS_RINGING:
            audioController.playTone2(1);
            break;

        case CS_INCOMING:
        {
            // Audio state is saved before the mode and speaker change so onDestroy can restore it.
            // Mode 1 is AudioManager.MODE_RINGTONE.
            audioRouter.saveState();
            AudioStateManager audiostatemanager = audioRouter;
            audiostatemanager.audioManager.setMode(1);
            audiostatemanager.audioManager.setSpeakerphoneOn(false);
            if(audiostatemanager.isBluetoothHeadsetConnected())
                audiostatemanager.startBluetoothSco();
            hideControlsAndAnimate();
            answerButton.setEnabled(true);
            slider.setEnabled(true);
            // 50 is the middle of the default SeekBar range of 0 to 100.
            slider.setProgress(50);
            incomingPanel.setVisibility(0);
            gradientView.setVisibility(0);
            durationView.setVisibility(8);
            controlsPanel.setVisibility(8);
            connectingPanel.setVisibility(8);
            unknownPanel.setVisibility(8);
            errorPanel.setVisibility(8);
            RingerVibrator ringervibrator = ringerController;
            boolean bluetoothConnected = audioRouter.isBluetoothHeadsetConnected();
            // Vibrating with repeat index 0 loops the pattern until the vibrator is cancelled.
            long[] pattern = RingerVibrator.ringPattern;
            int ringerMode = ringervibrator.audioManager.getRingerMode();
            // Vibrate in vibrate mode, or in normal mode when vibrating while ringing is enabled
            if(ringerMode == 2 && ringervibrator.shouldVibrateOnRing() || ringerMode == 1)
                ringervibrator.vibrator.vibrate(pattern, 0);
            // Stream 2 is STREAM_RING. With a Bluetooth headset, the configured stream is used
            // instead.
            int streamType = bluetoothConnected ? ringervibrator.app.deviceProfile.audioStreamType : 2;
            TonePlayer toneplayer = ringervibrator.tonePlayer;
            // 1 is RingtoneManager.TYPE_RINGTONE. A tone still playing is stopped first, so two
            // never overlap.
            Uri defaultUri = RingtoneManager.getDefaultUri(1);
            toneplayer.stopPlayers();
            toneplayer.loopUri2(defaultUri, streamType);
            ProximitySensorListener ringsensorlistener = ringervibrator.callState;
            new StringBuilder("setListener() called with: listener = [").append(ringervibrator).append("]");
            ringsensorlistener.callback = ringervibrator;
            // Sensor types 1 and 8 are accelerometer and proximity. The listener is registered
            // only when both exist, at delay 3, SENSOR_DELAY_NORMAL.
            Sensor accelerometer = ringsensorlistener.sensorManager.getDefaultSensor(1);
            Sensor proximity = ringsensorlistener.sensorManager.getDefaultSensor(8);
            if(accelerometer != null && proximity != null)
            {
                ringsensorlistener.sensorManager.registerListener(ringsensorlistener, accelerometer, 3);
                ringsensorlistener.sensorManager.registerListener(ringsensorlistener, proximity, 3);
            }
            break;
        }

        case CS_CONNECTED:
        {
            answerButton.setEnabled(true);
            boolean flag = false;
            // Coming from CONNECTING or RECONNECTING, the image fills over 250 ms with tone 8.
            // After any other state, including a repeated CONNECTED, it is set at once and tone 0
            // plays.
            if(lastState != null)
            {
                if(lastState == State.CS_CONNECTING)
                    flag = true;
                else
                if(lastState == State.CS_RECONNECTING)
                    flag = true;
            }
            if(flag)
            {
                animateFactor(1.0F, 250L);
                audioController.playTone2(8);
            } else
            {
                animateFactor(1.0F, 0L);
                audioController.playTone2(0);
            }
            refreshToggles();
            if(!durationView.isActivated())
            {
                // getDuration must be in milliseconds to match elapsedRealtime. A duration of
                // 12000 puts the base 12 s back, so the chronometer shows 00:12 rather than 00:00.
                durationView.setBase(SystemClock.elapsedRealtime() - callinfo.getDuration());
                durationView.start();
            }
            durationView.setVisibility(0);
            answerButton.setVisibility(0);
            speakerToggle.setVisibility(0);
            bluetoothToggle.setVisibility(0);
            muteToggle.setVisibility(0);
            controlsPanel.setVisibility(0);
            break;
        }

        case CS_ENDING:
            durationView.stop();
            answerButton.setVisibility(8);
            speakerToggle.setVisibility(8);
            bluetoothToggle.setVisibility(8);
            controlsPanel.setVisibility(8);
            muteToggle.setVisibility(8);
            hideCallControls();
            ringerController.stopAll();
            audioController.playForEndReason(callinfo);
            break;

        case CS_ENDED:
        {
            // Cleared so a later CONNECTED on this screen is not ended again automatically.
            endingState = null;
            durationView.stop();
            ringerController.stopAll();
            slider.clearAnimation();
            slider.setEnabled(false);
            if(callinfo.endReason == EndReason.ER_MISSED)
                incomingPanel.setVisibility(8);
            CallEndReasonHelper callendreasonhelper = stateMessages;
            EndReason endreason = callinfo.endReason;
            // A declined outgoing call is shown as busy
            stateText.setText(endreason == EndReason.ER_DECLINED
                    ? callinfo.outgoing ? callendreasonhelper.reasonNames[EndReason.ER_BUSY.ordinal()] : callendreasonhelper.reasonNames[EndReason.ER_REQUEST_TERMINATED.ordinal()]
                    : callendreasonhelper.reasonNames[endreason.ordinal()]);
            audioController.playForEndReason(callinfo);
            answerButton.setVisibility(8);
            speakerToggle.setVisibility(8);
            bluetoothToggle.setVisibility(8);
            muteToggle.setVisibility(8);
            hideCallControls();
            // Error end reasons keep the controls panel up, showing the failed lock icon.
            if(stateMessages.isErrorReason(callinfo.endReason))
            {
                controlsPanel.setVisibility(0);
                lockIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_lock_empty_open_failed));
                lockIcon.invalidate();
            } else
            {
                controlsPanel.setVisibility(8);
            }
            String s2 = stateMessages.getEndReasonDescription(callinfo.endReason);
            if(!TextUtils.isEmpty(s2))
            {
                errorText.setText(s2);
                errorPanel.setVisibility(0);
            }
            callController.callController.unmute();
            proximityListener.stopListening();
            proximityListener.releaseLock();
            keepScreenOn();
            // The save-contact panel appears only after a normal hangup with a remote party that
            // is not a known secure contact. For a call with an alias, it also needs at least one
            // connection.
            if(callinfo.phoneNumber != null && (!callinfo.hasSecureContact() || !callinfo.isSecureNumber()) && callinfo.endReason == EndReason.ER_HANGUP && (!callinfo.breakoutCall || callinfo.connectCount > 0))
            {
                // With no display name, only the number text is shown. A secure number not in the
                // contacts gets missingNameFormat. Otherwise the secure contacts are searched by
                // given and family name, null parts becoming empty strings, and the match is kept
                // on callInfo. 4 is INVISIBLE, so the add button keeps its space.
                if(hasDisplayName())
                {
                    if(isUnknownContact())
                    {
                        errorText.setText(String.format(missingNameFormat, new Object[] {
                            callInfo.getDisplayName()
                        }));
                        addContactButton.setVisibility(4);
                    } else
                    {
                        SecureContactsListener securecontactslistener = contactRepository;
                        String givenName = callInfo.firstName;
                        String familyName = callInfo.lastName;
                        String s3 = givenName == null ? "" : givenName;
                        String s4 = familyName == null ? "" : familyName;
                        SecureContactEntry securecontactentry = securecontactslistener.controller.getEntryByName(s3, s4);
                        callInfo.secureContactEntry = securecontactentry;
                        if(securecontactentry != null)
                        {
                            errorText.setText(String.format(contactNameFormat, new Object[] {
                                callInfo.getDisplayName()
                            }));
                            addContactButton.setVisibility(0);
                        } else
                        {
                            errorText.setText(String.format(unknownNameFormat, new Object[] {
                                callInfo.getDisplayName()
                            }));
                            addContactButton.setVisibility(0);
                        }
                    }
                } else
                {
                    errorText.setText(unknownNumberText);
                    addContactButton.setVisibility(4);
                }
                unknownPanel.setVisibility(0);
                errorPanel.setVisibility(0);
                controlsPanel.setVisibility(8);
                incomingPanel.setVisibility(8);
                connectingPanel.setVisibility(8);
                gradientView.setVisibility(8);
                showEndedSummary();
            } else
            {
                showEndedState();
            }
            // The screen flags are cleared once the call has ended, so the device may sleep and
            // lock again.
            getWindow().clearFlags(keepScreenFlags);
            break;
        }

        default:
            // Any state not listed above closes the screen.
            finish();
            break;
        }
        // Recorded after handling, so the next CONNECTED can tell whether it followed CONNECTING
        // or RECONNECTING.
        lastState = callinfo.callState;
    }

    @Override
    public final void onResult(int i, int j)
    {
        // Request code 1 comes from the bad-coverage dialog in placeCallOrWarn. -1 goes ahead with
        // the call, and any other answer ends it.
        if(i == 1)
        {
            if(j == -1)
                callController.startMonitoring();
            else
                callController.callController.end();
        }
    }

    final void setSpeakerChecked(boolean flag)
    {
        if(!flag)
            speakerToggle.setTextColor(inactiveColor);
        else
            speakerToggle.setTextColor(activeColor);
        speakerToggle.setChecked(flag);
    }

    final void setBluetoothChecked(boolean flag)
    {
        if(!flag)
            bluetoothToggle.setTextColor(inactiveColor);
        else
            bluetoothToggle.setTextColor(activeColor);
        bluetoothToggle.setChecked(flag);
    }

    final void hideCallControls()
    {
        // Hides both panels and unchecks mute in the inactive color.
        setPanelState(8, inactiveColor, false);
    }

    @Override
    public final void onUnlocked()
    {
        dismissTimeoutDialog();
    }

    @Override
    public final void onUnlockInProgress()
    {
        if(timeoutDialog == null)
            timeoutDialog = new SpinnerOverlayDialog(this);
        // The dialog has its own window, so it needs the same flags to show over the lock screen.
        timeoutDialog.getWindow().addFlags(keepScreenFlags);
        timeoutDialog.show();
    }

    @Override
    public final void onRequestManualUnlock()
    {
        dismissTimeoutDialog();
        EnterPinActivity_.builder(this).start();
    }

    @Override
    public final void onLocked()
    {
        dismissTimeoutDialog();
    }

    void showEndedState()
    {
        finishIfEnded();
    }

    void showEndedSummary()
    {
        finishIfEnded();
    }

    /**
     * The pending state is consumed once. ENDED ends the call, CONNECTED answers it, and other
     * values are dropped.
     */
    final void handlePendingState()
    {
        if(pendingState != null)
        {
            if(pendingState == State.CS_ENDED)
            {
                endingState = State.CS_ENDED;
                endCall2();
            } else
            if(pendingState == State.CS_CONNECTED)
                placeCallOrWarn();
            pendingState = null;
        }
    }

    void toggleCallerName()
    {
        callerNameLabel.setVisibility(callerNameLabel.getVisibility() != 0 ? 0 : 8);
        numberText.setVisibility(numberText.getVisibility() == 0 ? 8 : 0);
        toggleCallerName();
    }

    final void refreshCallInfo()
    {
        if(callInfo != null)
        {
            new StringBuilder("Update InCallActivity with callInfo: ").append(callInfo.toString());
            showCallState2(callInfo);
        }
    }

    void keepScreenOn()
    {
        getWindow().addFlags(keepScreenFlags);
    }

    final void endCall2()
    {
        // The ringer and slider animation stop before the end request goes out.
        ringerController.stopAll();
        slider.clearAnimation();
        callController.callController.end();
    }

    @Override
    public void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        getWindow().addFlags(keepScreenFlags);
    }

    /**
     * Back does nothing here, so it never leaves the call screen.
     */
    @Override
    public void onBackPressed()
    {
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        ThemeUtils.applyTheme(this);
        actionBarHelper.getSupportActionBar().hide();
        // Paired with removeListener in onDestroy.
        callEventNotifier.addListener(this);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        lockTimer.scheduleLockTimeout2();
        bluetoothMonitor.listeners.remove(this);
        AudioStateManager audiostatemanager = audioRouter;
        if(audiostatemanager.isBluetoothHeadsetConnected())
        {
            audiostatemanager.audioManager.setBluetoothScoOn(false);
            audiostatemanager.audioManager.stopBluetoothSco();
        }
        // Restore the audio settings saved for the call
        if(audiostatemanager.saved)
        {
            // Stream 0 is STREAM_VOICE_CALL. saved is cleared below, so each saved state is
            // restored once.
            audiostatemanager.audioManager.setStreamSolo(0, false);
            audiostatemanager.audioManager.setStreamVolume(0, audiostatemanager.savedVolume, 0);
            audiostatemanager.audioManager.setRingerMode(audiostatemanager.savedRingerMode);
            audiostatemanager.audioManager.setMode(audiostatemanager.savedMode);
            audiostatemanager.audioManager.setSpeakerphoneOn(audiostatemanager.savedSpeakerphone);
            audiostatemanager.saved = false;
        }
        audioController.stopAll();
        callEventNotifier.removeListener(this);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // Call, media play and headset hook keys answer or end the call
        if(i == 5 || i == 126 || i == 79)
            if(callInfo.callState == State.CS_INCOMING)
                placeCallOrWarn();
            else
            if(callInfo.callState != State.CS_ENDED)
            {
                endingState = State.CS_ENDED;
                endCall2();
            }
        // Handled keys still go on to the default handling.
        return super.onKeyDown(i, keyevent);
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        // setIntent keeps getIntent current. Call info is refreshed before the pending state is
        // acted on.
        setIntent(intent);
        refreshCallInfo();
        handlePendingState();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        proximityListener.stopListening();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        LockTimer locktimer = lockTimer;
        // AlarmManager.cancel matches by Intent, so this action and request code 0 must match
        // those used when the lock alarm was set. onDestroy schedules the lock again.
        android.app.PendingIntent pendingintent = PendingIntent.getBroadcast(locktimer.context, 0, new Intent("KEYSTORE_LOCK_ACTION"), 0x10000000);
        locktimer.alarmManager.cancel(pendingintent);
        if(!audioManager.isSpeakerphoneOn() && bluetoothToggle.isChecked())
            audioRouter.enableSpeakerMode();
        keepScreenOn();
        // Proximity listening runs only while the call is neither ringing nor ended. Delay 0 is
        // SENSOR_DELAY_FASTEST, and listening stops in onPause.
        if(callInfo.callState != State.CS_INCOMING && callInfo.callState != State.CS_ENDED)
        {
            ProximitySensorController proximitysensorcontroller = proximityListener;
            proximitysensorcontroller.sensorManager.registerListener(proximitysensorcontroller, proximitysensorcontroller.sensorManager.getDefaultSensor(8), 0);
        }
    }

    final void placeCallOrWarn()
    {
        ringerController.stopAll();
        slider.setEnabled(false);
        slider.clearAnimation();
        // With poor coverage the user confirms first, and the answer arrives in onResult.
        if(!connectionMonitor.hasGoodCoverage())
        {
            BaseYesNoDialogFragment byesnodialogfragment = YesNoDialogFragment.builder().setTitle(getResources().getString(R.string.bad_coverage_place_call_warning)).setMessage(getResources().getString(R.string.bad_coverage_place_call_text)).build();
            byesnodialogfragment.setListener(this, 1);
            byesnodialogfragment.show(getSupportFragmentManager(), "yesnodialog");
        } else
        {
            callController.startMonitoring();
        }
    }

    final void showConnectingLayout()
    {
        controlsPanel.setVisibility(0);
        connectingPanel.setVisibility(0);
        durationView.setVisibility(8);
        incomingPanel.setVisibility(8);
        gradientView.setVisibility(8);
        unknownPanel.setVisibility(8);
        errorPanel.setVisibility(8);
    }

    void refreshToggles()
    {
        setBluetoothChecked(audioRouter.audioManager.isSpeakerphoneOn());
        setSpeakerChecked(callController.callController.isMuted());
    }

    /**
     * getDisplayName must not return null here.
     */
    final boolean hasDisplayName()
    {
        boolean flag;
        if(callInfo.getDisplayName().length() > 0)
            flag = true;
        else
            flag = false;
        return flag;
    }

    /**
     * True for a secure number that is not a known contact.
     */
    final boolean isUnknownContact()
    {
        boolean flag;
        if(!callInfo.hasSecureContact() && callInfo.isSecureNumber())
            flag = true;
        else
            flag = false;
        return flag;
    }

    void hideControlsAndAnimate()
    {
        startPulseAnimation();
    }

    final void startPulseAnimation()
    {
        slider.startAnimation(slideAnimation);
    }

    static 
    {
        TAG = InCallActivity.class.getSimpleName();
    }
}
