/*
 * Drives the in-call screen. Each time call information arrives, refreshCallInfo passes the stored
 * callInfo to showCallState. showCallState fills in the caller name, number and state label, then
 * switches on the call state to set panel visibility, tones, ringing, vibration and the call
 * timer. Answering goes through placeCallOrWarn, which may first ask about weak coverage and
 * continues in onResult; ending goes through endCall, with endingState noting that the user asked
 * to hang up. Hardware keys, Bluetooth call actions and a pending state all lead into these two
 * paths. onDestroy restores the audio settings saved when the call began ringing.
 */
package com.melrarix.secuvoice.call;

import android.animation.ObjectAnimator;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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

public class InCallActivity extends SecureActionBarActivity
    implements DialogResultListener, BluetoothMonitorListener, KeyActivityListener
{

    private static final String TAG = InCallActivity.class.getSimpleName();
    ImageView lockIcon;
    PartialImageView partialImage;
    ViewGroup incomingPanel;
    SeekBar slider;
    GradientView gradientView;
    ViewGroup connectingPanel;
    CheckedTextView muteToggle;
    CheckedTextView speakerToggle;
    CheckedTextView keypadToggle;
    Button endCallButton;
    ViewGroup errorPanel;
    TextView errorText;
    ViewGroup unknownPanel;
    Button saveContactButton;
    Button addContactButton;
    Button declineButton;
    int inactiveColor;
    int activeColor;
    CallManager callManager;
    AudioStateManager audioStateManager;
    TonePlayer tonePlayer;
    TypefaceManager typefaceManager;
    ProximitySensorController proximitySensorController;
    RingerVibrator ringerVibrator;
    BluetoothMonitor bluetoothMonitor;
    ConnectionMonitor connectionMonitor;
    CallEndReasonHelper endReasonHelper;
    LockTimer lockTimer;
    ContactRepository contactRepository;
    SecureContactsListener secureContacts;
    ContactProfile contactInfo;
    KeyStoreManager keyStoreManager;
    /**
     * showCallState indexes these labels by State ordinal, so they must follow the enum's order
     * and cover every state it can show.
     */
    String stateLabels[];
    /**
     * This format and the next two take one argument, the caller's display name; unknownNumberText
     * is shown as it stands.
     */
    String unknownNameFormat;
    String contactNameFormat;
    String unknownNumberText;
    String missingNameFormat;
    String unknownLabel;
    Animation slideAnimation;
    CallInfo callInfo;
    AudioManager audioManager;
    /**
     * handlePendingState reads this once and then clears it: CS_ENDED ends the call, CS_CONNECTED
     * answers it, and any other value is simply dropped.
     */
    State pendingState;
    int pendingCount;
    /**
     * Set to CS_ENDED when the user ends the call, and cleared when the CS_ENDED state is shown;
     * while it is set, a CS_CONNECTED update makes showCallState call endCall again.
     */
    State endingState;
    private SpinnerOverlayDialog timeoutDialog;
    /**
     * The state from the previous showCallState call, used to tell a call that just finished
     * connecting or reconnecting from any other CS_CONNECTED update.
     */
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
    /**
     * Holds at most one running animation, because animateFactor cancels the old one before it
     * starts a new one.
     */
    private ObjectAnimator factorAnimator;
    // Keep screen on, show when locked, turn screen on and dismiss keyguard
    private int keepScreenFlags;
    /**
     * Makes toggleCallerName run only on the first breakout update that has a known name, since
     * showCallState runs on every update.
     */
    private boolean calleeShown;

    public InCallActivity()
    {
        factorAnimator = null;
        // The flags are combined once here, so the same mask can be added on each update and
        // cleared as a unit when the call ends.
        keepScreenFlags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
            | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD;
        calleeShown = false;
    }

    /**
     * Replaces the view's layout params with new wrap-content ones, so any size or margin set
     * earlier is dropped; the four header views all get the same gravity.
     */
    private static void setWeightedLayout(View view, int gravity)
    {
        // Weight 1 lets these views share spare width evenly.
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutparams.weight = 1.0F;
        layoutparams.gravity = gravity;
        view.setLayoutParams(layoutparams);
    }

    private void updateAuthenticityIndicator(ImageView imageview)
    {
        // Only the unknown and conflict levels show an indicator.
        imageview.setVisibility(View.GONE);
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
            imageview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shared by showEndedState and showEndedSummary; it closes the activity only when the stored
     * call has reached CS_ENDED.
     */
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

    /**
     * The digit is sent as a one-character string, so '5' becomes "5".
     */
    final void sendDtmfDigit(char c)
    {
        callManager.callController.sendDtmf(Character.toString(c));
    }

    /**
     * Animates partialImage's "factor" property from its current value, so an animation that is
     * cut off continues from where it stopped. For example, connecting moves it toward 0.7 over
     * 5000 ms, and a later connect then carries it on to 1.0.
     */
    void animateFactor(float target, long durationMs)
    {
        if(factorAnimator != null)
        {
            factorAnimator.cancel();
            factorAnimator = null;
        }
        factorAnimator = ObjectAnimator.ofFloat(partialImage, "factor", partialImage.getFactor(), target).setDuration(durationMs);
        factorAnimator.start();
    }

    @Override
    public final void handleCallAction(int action, int arg)
    {
        boolean answerOrEnd = false;
        // answerOrEnd stays false only for ACTION_AUDIO with arg 0 while a Bluetooth headset is
        // connected. Every other case answers a ringing call or ends one that has not ended; for
        // example, ACTION_AUDIO with arg 1 answers an incoming call.
        if(action != BluetoothMonitor.ACTION_AUDIO || arg != 0 || !audioStateManager.isBluetoothHeadsetConnected())
            answerOrEnd = true;
        if(answerOrEnd)
            if(callInfo.callState == State.CS_INCOMING)
                placeCallOrWarn();
            else
            if(callInfo.callState != State.CS_ENDED)
            {
                // endingState is set before endCall, so a CS_CONNECTED update that arrives
                // afterward still ends the call.
                endingState = State.CS_ENDED;
                endCall();
                return;
            }
    }

    /**
     * Shows or hides the upper and lower panels together and sets the keypad toggle's colour and
     * check state to match.
     */
    final void setPanelState(int visibility, int color, boolean checked)
    {
        upperPanel.setVisibility(visibility);
        lowerPanel.setVisibility(visibility);
        keypadToggle.setTextColor(color);
        keypadToggle.setChecked(checked);
    }

    void showCallState(CallInfo callinfo)
    {
        // The screen flags are added again on every update; only the CS_ENDED branch clears them,
        // at its end.
        keepScreenOn();
        // A call that connects after the user has already asked to end it is ended again here.
        if(callinfo.callState == State.CS_CONNECTED && endingState != null && endingState == State.CS_ENDED)
        {
            endCall();
        }
        String name = callinfo.getDisplayName();
        // A call with the own number and no name gets the own label
        if((name == null || name.length() <= 0) && contactInfo.profile.scaController.getMsisdn().equals(callinfo.phoneNumber))
            name = contactInfo.displayName;
        // An empty name shows unknownLabel; the breakout branch below compares nameText with this
        // label to see that no name was found.
        nameText.setText(name.isEmpty() ? unknownLabel : name);
        numberText.setText(callinfo.phoneNumber);
        // The label comes from stateLabels by the ordinal of the call state.
        stateText.setText(stateLabels[callinfo.callState.ordinal()]);
        int gravity;
        // Text sits left beside a photo and is centered without one.
        if(callInfo.contactPhotoPath != null)
        {
            // The photo path is parsed as a URI; the authenticity indicator is refreshed in both
            // branches, with or without a photo.
            avatarImage.setImageURI(Uri.parse(callInfo.contactPhotoPath));
            avatarImage.setVisibility(View.VISIBLE);
            updateAuthenticityIndicator(authIndicator);
            gravity = Gravity.LEFT;
        } else
        {
            avatarImage.setVisibility(View.GONE);
            updateAuthenticityIndicator(authIndicator);
            gravity = Gravity.CENTER_HORIZONTAL;
        }
        setWeightedLayout(nameRow, gravity);
        setWeightedLayout(numberText, gravity);
        setWeightedLayout(durationView, gravity);
        setWeightedLayout(statusRow, gravity);
        // For breakout calls the caller label shows breakoutInfo. With no name, the number moves
        // into the name slot and the label takes the number line's place; with a name, the label
        // and number are swapped only once.
        if(callinfo.breakoutCall)
        {
            callerNameLabel.setText(callinfo.breakoutInfo);
            if(nameText.getText().equals(unknownLabel))
            {
                nameText.setText(callinfo.phoneNumber);
                callerNameLabel.setVisibility(View.VISIBLE);
                numberText.setVisibility(View.GONE);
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

        // Connecting stops the ringer, switches to silent call mode, plays tone 6 and moves the
        // lock image toward 0.7 over 5000 ms.
        case CS_CONNECTING:
            ringerVibrator.stopAll();
            audioStateManager.setSilentCallMode();
            tonePlayer.playTone(6);
            animateFactor(0.7F, 5000L);
            showConnectingLayout();
            break;

        // Same as connecting, except the ringer is not stopped.
        case CS_RECONNECTING:
            audioStateManager.setSilentCallMode();
            tonePlayer.playTone(6);
            animateFactor(0.7F, 5000L);
            showConnectingLayout();
            break;

        case CS_RINGING:
            tonePlayer.playTone(1);
            break;

        case CS_INCOMING:
        {
            // Audio state is saved before the mode and speaker change so onDestroy can restore it.
            audioStateManager.saveState();
            audioStateManager.audioManager.setMode(AudioManager.MODE_RINGTONE);
            audioStateManager.audioManager.setSpeakerphoneOn(false);
            // SCO starts only when a headset is connected, and onDestroy stops it under the same
            // check.
            if(audioStateManager.isBluetoothHeadsetConnected())
                audioStateManager.startBluetoothSco();
            hideControlsAndAnimate();
            endCallButton.setEnabled(true);
            slider.setEnabled(true);
            // The slider is reset to progress 50 and enabled every time the incoming state is
            // shown.
            slider.setProgress(50);
            incomingPanel.setVisibility(View.VISIBLE);
            gradientView.setVisibility(View.VISIBLE);
            durationView.setVisibility(View.GONE);
            controlsPanel.setVisibility(View.GONE);
            connectingPanel.setVisibility(View.GONE);
            unknownPanel.setVisibility(View.GONE);
            errorPanel.setVisibility(View.GONE);
            boolean bluetoothConnected = audioStateManager.isBluetoothHeadsetConnected();
            long[] pattern = RingerVibrator.ringPattern;
            int ringerMode = ringerVibrator.audioManager.getRingerMode();
            // Vibrate in vibrate mode, or in normal mode when vibrating while ringing is enabled
            if(ringerMode == AudioManager.RINGER_MODE_NORMAL && ringerVibrator.shouldVibrateOnRing() || ringerMode == AudioManager.RINGER_MODE_VIBRATE)
                ringerVibrator.vibrator.vibrate(pattern, 0);
            // With a Bluetooth headset, the configured stream is used instead of the ring stream.
            int streamType = bluetoothConnected ? ringerVibrator.app.deviceProfile.audioStreamType : AudioManager.STREAM_RING;
            TonePlayer ringTonePlayer = ringerVibrator.tonePlayer;
            // A tone still playing is stopped first, so two never overlap.
            Uri defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
            ringTonePlayer.stopPlayers();
            ringTonePlayer.loopUri(defaultUri, streamType);
            // The callback is set before the listener is registered, so the first sensor event
            // already has a target.
            ProximitySensorListener sensorListener = ringerVibrator.sensorListener;
            sensorListener.callback = ringerVibrator;
            // The listener is registered only when both sensors exist.
            Sensor accelerometer = sensorListener.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            Sensor proximity = sensorListener.sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
            if(accelerometer != null && proximity != null)
            {
                sensorListener.sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
                sensorListener.sensorManager.registerListener(sensorListener, proximity, SensorManager.SENSOR_DELAY_NORMAL);
            }
            break;
        }

        case CS_CONNECTED:
        {
            endCallButton.setEnabled(true);
            // True when the previous state was CS_CONNECTING or CS_RECONNECTING. For example,
            // CONNECTING followed by CONNECTED gives a 250 ms animation and tone 8, while CALLING
            // followed by CONNECTED, or a repeated CONNECTED, snaps to 1.0 and plays tone 0.
            boolean afterKeyAgreement = false;
            if(lastState != null)
            {
                if(lastState == State.CS_CONNECTING)
                    afterKeyAgreement = true;
                else
                if(lastState == State.CS_RECONNECTING)
                    afterKeyAgreement = true;
            }
            if(afterKeyAgreement)
            {
                animateFactor(1.0F, 250L);
                tonePlayer.playTone(8);
            } else
            {
                animateFactor(1.0F, 0L);
                tonePlayer.playTone(0);
            }
            refreshToggles();
            // The base is set back by the call's duration, so the timer shows time already spent.
            // For example, a duration of 65000 ms makes it show 01:05 at once.
            if(!durationView.isActivated())
            {
                durationView.setBase(SystemClock.elapsedRealtime() - callinfo.getDuration());
                durationView.start();
            }
            durationView.setVisibility(View.VISIBLE);
            endCallButton.setVisibility(View.VISIBLE);
            muteToggle.setVisibility(View.VISIBLE);
            speakerToggle.setVisibility(View.VISIBLE);
            keypadToggle.setVisibility(View.VISIBLE);
            controlsPanel.setVisibility(View.VISIBLE);
            break;
        }

        // Ending stops the timer, hides every call control and plays the tone chosen for the end
        // reason.
        case CS_ENDING:
            durationView.stop();
            endCallButton.setVisibility(View.GONE);
            muteToggle.setVisibility(View.GONE);
            speakerToggle.setVisibility(View.GONE);
            controlsPanel.setVisibility(View.GONE);
            keypadToggle.setVisibility(View.GONE);
            hideCallControls();
            ringerVibrator.stopAll();
            tonePlayer.playForEndReason(callinfo);
            break;

        case CS_ENDED:
        {
            // Clearing endingState means a later CS_CONNECTED update no longer triggers endCall.
            endingState = null;
            durationView.stop();
            ringerVibrator.stopAll();
            slider.clearAnimation();
            slider.setEnabled(false);
            if(callinfo.endReason == EndReason.ER_MISSED)
                incomingPanel.setVisibility(View.GONE);
            // A declined outgoing call is shown as busy
            stateText.setText(callinfo.endReason == EndReason.ER_DECLINED
                    ? callinfo.outgoing ? endReasonHelper.reasonNames[EndReason.ER_BUSY.ordinal()] : endReasonHelper.reasonNames[EndReason.ER_REQUEST_TERMINATED.ordinal()]
                    : endReasonHelper.reasonNames[callinfo.endReason.ordinal()]);
            // For a declined incoming call the label above shows the request-terminated name, and
            // for a declined outgoing call it shows the busy name.
            tonePlayer.playForEndReason(callinfo);
            endCallButton.setVisibility(View.GONE);
            muteToggle.setVisibility(View.GONE);
            speakerToggle.setVisibility(View.GONE);
            keypadToggle.setVisibility(View.GONE);
            hideCallControls();
            // Error reasons keep the controls panel visible and swap the lock icon for the
            // failed-open image.
            if(endReasonHelper.isErrorReason(callinfo.endReason))
            {
                controlsPanel.setVisibility(View.VISIBLE);
                lockIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_lock_empty_open_failed));
                lockIcon.invalidate();
            } else
            {
                controlsPanel.setVisibility(View.GONE);
            }
            String description = endReasonHelper.getEndReasonDescription(callinfo.endReason);
            // The error panel appears only when the end reason has a non-empty description.
            if(!TextUtils.isEmpty(description))
            {
                errorText.setText(description);
                errorPanel.setVisibility(View.VISIBLE);
            }
            // The call is unmuted and proximity handling is stopped and released, so the next call
            // starts from a clean state.
            callManager.callController.unmute();
            proximitySensorController.stopListening();
            proximitySensorController.releaseLock();
            keepScreenOn();
            // The summary with add or save options is shown only when there is a number, the
            // caller is not both a secure contact and a secure number, the call ended by hang-up,
            // and a breakout call connected at least once; every other ended call goes to
            // showEndedState.
            if(callinfo.phoneNumber != null && (!callinfo.hasSecureContact() || !callinfo.isSecureNumber()) && callinfo.endReason == EndReason.ER_HANGUP && (!callinfo.breakoutCall || callinfo.connectCount > 0))
            {
                // With no display name, only the number text is shown. A secure number not in the
                // contacts gets missingNameFormat. Otherwise the secure contacts are searched by
                // given and family name, null parts becoming empty strings, and the match is kept
                // on callInfo. An invisible add button keeps its space.
                if(hasDisplayName())
                {
                    if(isUnknownContact())
                    {
                        errorText.setText(String.format(missingNameFormat, new Object[] {
                            callInfo.getDisplayName()
                        }));
                        addContactButton.setVisibility(View.INVISIBLE);
                    } else
                    {
                        String givenName = callInfo.firstName;
                        String familyName = callInfo.lastName;
                        SecureContactEntry secureContact = secureContacts.controller.getEntryByName(givenName == null ? "" : givenName, familyName == null ? "" : familyName);
                        callInfo.secureContactEntry = secureContact;
                        if(secureContact != null)
                        {
                            errorText.setText(String.format(contactNameFormat, new Object[] {
                                callInfo.getDisplayName()
                            }));
                            addContactButton.setVisibility(View.VISIBLE);
                        } else
                        {
                            errorText.setText(String.format(unknownNameFormat, new Object[] {
                                callInfo.getDisplayName()
                            }));
                            addContactButton.setVisibility(View.VISIBLE);
                        }
                    }
                } else
                {
                    errorText.setText(unknownNumberText);
                    addContactButton.setVisibility(View.INVISIBLE);
                }
                // The summary layout leaves only the unknown and error panels visible, and hides
                // the controls, incoming, connecting and gradient views.
                unknownPanel.setVisibility(View.VISIBLE);
                errorPanel.setVisibility(View.VISIBLE);
                controlsPanel.setVisibility(View.GONE);
                incomingPanel.setVisibility(View.GONE);
                connectingPanel.setVisibility(View.GONE);
                gradientView.setVisibility(View.GONE);
                showEndedSummary();
            } else
            {
                showEndedState();
            }
            // keepScreenOn above re-added the flags, so clearing them last leaves the ended screen
            // free to turn off.
            getWindow().clearFlags(keepScreenFlags);
            break;
        }

        // Any state not listed, such as CS_CALLING, closes the activity.
        default:
            finish();
            break;
        }
        // lastState is stored after the switch, so the CS_CONNECTED case above still sees the
        // previous state.
        lastState = callinfo.callState;
    }

    @Override
    public final void onResult(int requestCode, int resultCode)
    {
        // Request code 1 comes from the bad-coverage dialog in placeCallOrWarn. RESULT_OK goes
        // ahead with the call, and any other answer ends it.
        if(requestCode == 1)
        {
            if(resultCode == RESULT_OK)
                callManager.startMonitoring();
            else
                callManager.callController.end();
        }
    }

    /**
     * Colour and check state change together, so the toggle's look always matches its value.
     */
    final void setMuteChecked(boolean checked)
    {
        if(!checked)
            muteToggle.setTextColor(inactiveColor);
        else
            muteToggle.setTextColor(activeColor);
        muteToggle.setChecked(checked);
    }

    final void setSpeakerChecked(boolean checked)
    {
        if(!checked)
            speakerToggle.setTextColor(inactiveColor);
        else
            speakerToggle.setTextColor(activeColor);
        speakerToggle.setChecked(checked);
    }

    /**
     * Hides both panels and resets the keypad toggle to unchecked and inactive.
     */
    final void hideCallControls()
    {
        setPanelState(View.GONE, inactiveColor, false);
    }

    @Override
    public final void onUnlocked()
    {
        dismissTimeoutDialog();
    }

    /**
     * The spinner dialog is created once and reused; its window gets the same screen flags so it
     * can show over the lock screen.
     */
    @Override
    public final void onUnlockInProgress()
    {
        if(timeoutDialog == null)
            timeoutDialog = new SpinnerOverlayDialog(this);
        timeoutDialog.getWindow().addFlags(keepScreenFlags);
        timeoutDialog.show();
    }

    /**
     * Unlocking by hand closes any spinner and opens PIN entry on top of the call.
     */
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

    final void handlePendingState()
    {
        if(pendingState != null)
        {
            // CS_ENDED sets endingState before ending, in the same way as a key press or a
            // Bluetooth action.
            if(pendingState == State.CS_ENDED)
            {
                endingState = State.CS_ENDED;
                endCall();
            } else
            if(pendingState == State.CS_CONNECTED)
                placeCallOrWarn();
            pendingState = null;
        }
    }

    void toggleCallerName()
    {
        callerNameLabel.setVisibility(callerNameLabel.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE);
        numberText.setVisibility(numberText.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        toggleCallerName();
    }

    /**
     * Does nothing until callInfo has been set.
     */
    final void refreshCallInfo()
    {
        if(callInfo != null)
        {
            showCallState(callInfo);
        }
    }

    void keepScreenOn()
    {
        getWindow().addFlags(keepScreenFlags);
    }

    /**
     * The ringer and slider animation stop before the controller is asked to end the call.
     */
    final void endCall()
    {
        ringerVibrator.stopAll();
        slider.clearAnimation();
        callManager.callController.end();
    }

    @Override
    public void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // The flags are added as soon as the window is attached, before any call state is shown.
        getWindow().addFlags(keepScreenFlags);
    }

    /**
     * Back is swallowed, so the call screen cannot be left with the back key.
     */
    @Override
    public void onBackPressed()
    {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ThemeUtils.applyTheme(this);
        actionBarHelper.getSupportActionBar().hide();
        // The key store listener added here is removed in onDestroy.
        keyStoreManager.addListener(this);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Leaving the call screen schedules the lock timeout, which onResume cancels.
        lockTimer.scheduleLockTimeout();
        bluetoothMonitor.listeners.remove(this);
        // SCO is turned off only when a headset is connected, matching the check that started it
        // for an incoming call.
        if(audioStateManager.isBluetoothHeadsetConnected())
        {
            audioStateManager.audioManager.setBluetoothScoOn(false);
            audioStateManager.audioManager.stopBluetoothSco();
        }
        // Restore the audio settings saved for the call
        if(audioStateManager.saved)
        {
            // saved is cleared below, so each saved state is restored once.
            audioStateManager.audioManager.setStreamSolo(AudioManager.STREAM_VOICE_CALL, false);
            audioStateManager.audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioStateManager.savedVolume, 0);
            audioStateManager.audioManager.setRingerMode(audioStateManager.savedRingerMode);
            audioStateManager.audioManager.setMode(audioStateManager.savedMode);
            audioStateManager.audioManager.setSpeakerphoneOn(audioStateManager.savedSpeakerphone);
            audioStateManager.saved = false;
        }
        tonePlayer.stopAll();
        keyStoreManager.removeListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Call, media play and headset hook keys answer or end the call
        if(keyCode == KeyEvent.KEYCODE_CALL || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY || keyCode == KeyEvent.KEYCODE_HEADSETHOOK)
            if(callInfo.callState == State.CS_INCOMING)
                placeCallOrWarn();
            else
            if(callInfo.callState != State.CS_ENDED)
            {
                endingState = State.CS_ENDED;
                endCall();
            }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        // The new intent is stored first, then the screen is redrawn, and only then is any pending
        // answer or end carried out.
        setIntent(intent);
        refreshCallInfo();
        handlePendingState();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        proximitySensorController.stopListening();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Cancels any pending alarm whose broadcast matches a KEYSTORE_LOCK_ACTION intent.
        PendingIntent pendingintent = PendingIntent.getBroadcast(lockTimer.context, 0, new Intent("KEYSTORE_LOCK_ACTION"), PendingIntent.FLAG_CANCEL_CURRENT);
        lockTimer.alarmManager.cancel(pendingintent);
        // If the toggle says speaker but the audio manager reports it off, speaker mode is turned
        // back on.
        if(!audioManager.isSpeakerphoneOn() && speakerToggle.isChecked())
            audioStateManager.enableSpeakerMode();
        keepScreenOn();
        // Proximity listening runs only while the call is neither ringing nor ended, and stops in
        // onPause.
        if(callInfo.callState != State.CS_INCOMING && callInfo.callState != State.CS_ENDED)
        {
            proximitySensorController.sensorManager.registerListener(proximitySensorController, proximitySensorController.sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY), SensorManager.SENSOR_DELAY_FASTEST);
        }
    }

    final void placeCallOrWarn()
    {
        // The ringer stops and the slider is frozen before coverage is checked, so the ringing
        // ends even while the warning dialog is open.
        ringerVibrator.stopAll();
        slider.setEnabled(false);
        slider.clearAnimation();
        if(!connectionMonitor.hasGoodCoverage())
        {
            BaseYesNoDialogFragment dialog = YesNoDialogFragment.builder().setTitle(getResources().getString(R.string.bad_coverage_place_call_warning)).setMessage(getResources().getString(R.string.bad_coverage_place_call_text)).build();
            // Request code 1 routes the dialog's answer to onResult, which starts monitoring or
            // ends the call.
            dialog.setListener(this, 1);
            dialog.show(getSupportFragmentManager(), "yesnodialog");
        } else
        {
            callManager.startMonitoring();
        }
    }

    /**
     * Shows the controls and connecting panels and hides every panel for the incoming, error and
     * unknown-caller states.
     */
    final void showConnectingLayout()
    {
        controlsPanel.setVisibility(View.VISIBLE);
        connectingPanel.setVisibility(View.VISIBLE);
        durationView.setVisibility(View.GONE);
        incomingPanel.setVisibility(View.GONE);
        gradientView.setVisibility(View.GONE);
        unknownPanel.setVisibility(View.GONE);
        errorPanel.setVisibility(View.GONE);
    }

    /**
     * Reads the real speaker and mute state, so the toggles match the audio system rather than
     * earlier taps.
     */
    void refreshToggles()
    {
        setSpeakerChecked(audioStateManager.audioManager.isSpeakerphoneOn());
        setMuteChecked(callManager.callController.isMuted());
    }

    /**
     * True when getDisplayName returns at least one character.
     */
    final boolean hasDisplayName()
    {
        return callInfo.getDisplayName().length() > 0;
    }

    /**
     * A secure number that has no matching secure contact counts as unknown here.
     */
    final boolean isUnknownContact()
    {
        return !callInfo.hasSecureContact() && callInfo.isSecureNumber();
    }

    /**
     * Starts the slider's pulse animation, which endCall and placeCallOrWarn clear.
     */
    void hideControlsAndAnimate()
    {
        startPulseAnimation();
    }

    final void startPulseAnimation()
    {
        slider.startAnimation(slideAnimation);
    }
}
