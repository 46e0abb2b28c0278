/*
 * Connects the native call controller to the app. Each controller change builds or updates one
 * shared CallInfo (currentCall) and passes it to the CallInfoListener set, then to the
 * CallStateListener set. placeCall saves the audio state, sets up audio for a call, signals the
 * VPN on, and then asks the controller to dial. A call is accepted only after startMonitoring
 * registers this object with the key store and the key store reports an unlock. The audio, key
 * store, contact, context and secuVoice fields are read without null checks, so they must be
 * assigned before these methods run.
 */
package com.melrarix.secuvoice.melrarix.core;

import android.content.Context;
import android.media.AudioManager;

import com.melrarix.secuvoice.SecuVOICE;
import com.melrarix.secuvoice.contacts.ContactRepository;
import com.melrarix.secuvoice.FileUtils;
import com.melrarix.secuvoice.melrarix.AudioStateManager;
import com.melrarix.secuvoice.melrarix.NativeLibraryLoader;
import com.melrarix.secuvoice.swig.core.CoreHelper;
import com.melrarix.secuvoice.swig.securecall.BaseCallListener;
import com.melrarix.secuvoice.swig.securecall.CallController;
import com.melrarix.secuvoice.swig.securecall.EndReason;
import com.melrarix.secuvoice.swig.securecall.State;
import com.melrarix.secuvoice.swig.securecontacts.SecureContactEntry;
import com.melrarix.secuvoice.swig.securecontacts.SecureNumberEntry;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class CallManager extends BaseCallListener implements KeyActivityListener {
    private static final String TAG = CallManager.class.getSimpleName();
    /**
     * States that isCallActive counts as an active call. CS_RECONNECTING, CS_ENDING and CS_ENDED
     * are absent, so a call that is reconnecting reports as inactive.
     */
    final List activeStates = Arrays.asList(new State[]{State.CS_RINGING, State.CS_CALLING, State.CS_INCOMING, State.CS_CONNECTING, State.CS_CONNECTED});
    AudioStateManager audioStateManager;
    public CallController callController = null;
    KeyStoreManager keyStoreManager;
    ContactRepository contactManager;
    public CallInfo currentCall = null;
    Context context;
    /**
     * Raw set whose entries are cast to CallInfoListener when notified. Copy-on-write lets a
     * listener add or remove itself during a notification without a
     * ConcurrentModificationException.
     */
    Set listeners = new CopyOnWriteArraySet();
    final Set<CallStateListener> stateListeners = new CopyOnWriteArraySet<CallStateListener>();
    SecuVOICE secuVoice;

    static {
        // Native libraries are loaded when the class initialises, before any constructor can reach
        // CoreHelper.
        NativeLibraryLoader.loadLibraries();
    }

    public CallManager() {
        // The controller is given this object as its listener, so its events come back through
        // onCallControllerChanged.
        this.callController = CoreHelper.createCallController(this);
    }

    public final void startMonitoring() {
        // The listener is added before the unlock request, so an unlock callback fired during
        // requestUnlock still reaches onUnlocked.
        this.keyStoreManager.addListener(this);
        this.keyStoreManager.requestUnlock();
    }

    public final void placeCall(String number) {
        // Captures the audio state before the mode and speakerphone changes below alter it.
        this.audioStateManager.saveState();
        this.audioStateManager.audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        this.audioStateManager.audioManager.setSpeakerphoneOn(false);
        // SCO is started only with a connected Bluetooth headset. Otherwise audio stays off the
        // speaker because speakerphone was just turned off.
        if (this.audioStateManager.isBluetoothHeadsetConnected()) {
            this.audioStateManager.startBluetoothSco();
        }
        this.secuVoice.sendVpnOn();
        this.callController.makeCall(number);
    }

    public final void addListener(CallStateListener listener) {
        this.stateListeners.add(listener);
    }

    public final void removeListener(CallStateListener listener) {
        this.stateListeners.remove(listener);
    }

    /**
     * Each state maps to at most one callback per listener. CS_CALLING, CS_RINGING, CS_INCOMING
     * and CS_CONNECTING all map to onCallRinging, and CS_RECONNECTING maps to onCallHeld. Any
     * state not listed fires nothing.
     */
    private void notifyCallState(State state) {
        for (CallStateListener listener : this.stateListeners) {
            switch (state) {
                case CS_CALLING:
                case CS_RINGING:
                case CS_INCOMING:
                case CS_CONNECTING:
                    listener.onCallRinging();
                    break;
                case CS_CONNECTED:
                    listener.onCallAnswered();
                    break;
                case CS_RECONNECTING:
                    listener.onCallHeld();
                    break;
                case CS_ENDING:
                    listener.onCallStopped();
                    break;
                case CS_ENDED:
                    listener.onCallDisconnected();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * CoreService sets busy to true right after ending a call and back to false on
     * onCallDisconnected.
     */
    public final void setBusyState(boolean busy) {
        this.callController.setBusy(busy);
    }

    public final boolean isCallActive() {
        // False before any call exists. For example, a currentCall in CS_CONNECTED gives true,
        // while CS_ENDED gives false.
        return this.currentCall != null && this.activeStates.contains(this.currentCall.callState);
    }

    @Override
    public final void onUnlocked() {
        // Accepts on every unlock reported while this object is registered. Registration is
        // dropped at the next controller change.
        this.callController.accept();
    }

    @Override
    public final void onLocked() {
    }

    @Override
    public final void onRequestManualUnlock() {
    }

    @Override
    public final void onUnlockInProgress() {
    }

    @Override
    public void onCallControllerChanged() {
        // Every controller change unregisters this object from the key store. A later unlock
        // therefore accepts nothing unless startMonitoring runs again.
        this.keyStoreManager.removeListener(this);
        State state = this.callController.getState();
        // The whole update is skipped only for an incoming call that ended with ER_BUSY. With
        // state CS_ENDED, reason ER_BUSY and isOutgoing false, all three tests are false, so no
        // listener is told and the VPN is not switched off. Every other combination proceeds.
        if (!State.CS_ENDED.equals(state) || !EndReason.ER_BUSY.equals(this.callController.getEndReason()) || this.callController.isOutgoing()) {
            // CS_INCOMING is checked first, so an incoming event gets a CallInfo built with false
            // even when currentCall is null.
            if (State.CS_INCOMING.equals(state)) {
                this.secuVoice.sendVpnOn();
                this.currentCall = new CallInfo(this.contactManager.getContactForNumber(this.callController.getPhoneNumber()), false);
            } else if (this.currentCall == null || State.CS_CALLING.equals(state)) {
                this.secuVoice.sendVpnOn();
                this.currentCall = new CallInfo(this.contactManager.getContactForNumber(this.callController.getPhoneNumber()), true);
            } else if (State.CS_ENDED.equals(state) && EndReason.ER_MISSED.equals(this.callController.getEndReason())) {
                this.currentCall = new CallInfo(this.contactManager.getContactForNumber(this.callController.getPhoneNumber()), false);
            }
            // From here the shared currentCall is updated in place, and listeners receive that
            // same object.
            CallInfo callInfo = this.currentCall;
            Context context = this.context;
            CallController callController = this.callController;
            if (callController != null) {
                State currentState = callController.getState();
                callInfo.callState = currentState;
                // startTime is stamped on the first connect. The duration is computed once the state reaches
                // CS_ENDED.
                if (currentState == State.CS_CONNECTED) {
                    // The post-increment is zero only on the first CS_CONNECTED. For example,
                    // CONNECTED, RECONNECTING, CONNECTED moves connectCount from 0 to 1 to 2, and
                    // startTime keeps the first stamp.
                    if (callInfo.connectCount++ == 0) callInfo.startTime = System.currentTimeMillis();
                } else if (currentState == State.CS_ENDED) {
                    callInfo.duration = callInfo.getDuration();
                }
                callInfo.endReason = callController.getEndReason();
                callInfo.phoneNumber = callController.getPhoneNumber();
                callInfo.authenticityLevel = callController.getAuthenticityLevel();
                callInfo.breakoutCall = callController.isBreakoutCall();
                // Breakout text is requested in the device's current language code.
                callInfo.breakoutInfo = callController.getBreakoutInfo(Locale.getDefault().getLanguage());
                callInfo.securityLevel = callController.getSecurityLevel();
                callInfo.certificateData = callController.getCertificateData();
                SecureContactEntry secureContact = callController.getSecureContact();
                callInfo.secureContactEntry = secureContact;
                if (secureContact != null) {
                    // A null or empty name from the secure contact leaves the existing firstName
                    // and lastName as they were.
                    if (secureContact.getFirstName() != null && secureContact.getFirstName().length() > 0) {
                        callInfo.firstName = secureContact.getFirstName();
                    }
                    if (secureContact.getLastName() != null && secureContact.getLastName().length() > 0) {
                        callInfo.lastName = secureContact.getLastName();
                    }
                }
                SecureNumberEntry secureNumber = callController.getSecureNumber();
                callInfo.secureNumberEntry = secureNumber;
                // A non-empty secure MSISDN overrides the controller's number and names the
                // picture file looked up in the files directory. A contactPhotoPath that is already set
                // is kept.
                if (secureNumber != null && secureNumber.getMsisdn() != null && secureNumber.getMsisdn().length() > 0) {
                    callInfo.phoneNumber = secureNumber.getMsisdn();
                    if (callInfo.contactPhotoPath == null) {
                        File fileInFilesDir = FileUtils.getFileInFilesDir(context, secureNumber.getMsisdn());
                        if (fileInFilesDir.exists()) {
                            callInfo.contactPhotoPath = fileInFilesDir.getAbsolutePath();
                        }
                    }
                }
            }
            // Info listeners are told before state listeners, so both groups see the same fully
            // updated CallInfo.
            for (CallInfoListener listener : (Set<CallInfoListener>) this.listeners) {
                listener.onCallInfoChanged(this.currentCall);
            }
            notifyCallState(this.currentCall.callState);
            // The VPN is switched off only once the call reaches CS_ENDED. This matches the
            // sendVpnOn calls made when a call starts.
            if (this.currentCall.callState == State.CS_ENDED) {
                this.secuVoice.sendVpnOff();
            }
        }
    }
}
