/*
 * Long-running service that keeps a foreground status notification in step with connection and
 * registration state and reacts to call and message events. onStartCommand first shows the
 * unregistered notification, then subscribes to the connection monitor, GSM monitor, app core,
 * message store, call manager and registration manager. Its collaborator fields must be set before
 * that, as CoreService_ does in onCreate. Call updates hold a wake lock while a call is live,
 * rebuild the in-call notification and bring the in-call screen forward. Connection and
 * registration callbacks switch the icon, text and LED between the registered and unregistered
 * forms.
 */
package com.melrarix.secuvoice.melrarix.core;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;

import com.melrarix.secuvoice.SplashScreenActivity_;
import com.melrarix.secuvoice.call.InCallActivity_;
import com.melrarix.secuvoice.gcm.GcmRegistrar;
import com.melrarix.secuvoice.messages.ConversationObserver;
import com.melrarix.secuvoice.messages.MessageStore;
import com.melrarix.secuvoice.monitors.ConnectionMonitor;
import com.melrarix.secuvoice.monitors.ConnectionMonitorListener;
import com.melrarix.secuvoice.monitors.GSMMonitor;
import com.melrarix.secuvoice.monitors.GSMMonitorListener;
import com.melrarix.secuvoice.notification.CallNotification;
import com.melrarix.secuvoice.notification.NotificationHelper;
import com.melrarix.secuvoice.swig.core.CoreHelper;
import com.melrarix.secuvoice.swig.message.MessageEntry;
import com.melrarix.secuvoice.swig.sca.RegistrationError;
import com.melrarix.secuvoice.swig.sca.RegistrationState;
import com.melrarix.secuvoice.swig.securecall.State;
import com.melrarix.secuvoice.vodafone.R;

import java.util.Iterator;
import java.util.List;

public class CoreService extends Service implements ConversationObserver, ConnectionMonitorListener, GSMMonitorListener, RegistrationListener, CallInfoListener, RegistrationStateListener {
    private static final String TAG = CoreService.class.getSimpleName();
    String title;
    String connectedText;
    String disconnectedText;
    ConnectionMonitor connectionMonitor;
    GSMMonitor monitor;
    CallManager callManager;
    MessageSender messageSender;
    MessageStore messageStore;
    AppCore appCore;
    LockSettings preferences;
    NotificationHelper notificationController;
    KeyStoreManager accountManager;
    GcmRegistrar gcmManager;
    RegistrationManager registrationManager;
    PowerManager powerManager;
    private PowerManager.WakeLock wakeLock;
    private IBinder binder;

    /**
     * Builds an ongoing notification that cannot be swiped away and opens the splash screen. The
     * flag picks the icon, the text and the LED colour. Passing the same id 1111 to
     * startForeground each time replaces that one notification and keeps the service in the
     * foreground.
     */
    private void updateNotification(boolean registered) {
        Intent intent = SplashScreenActivity_.builder(this).get();
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setAction(Intent.ACTION_MAIN);
        // FLAG_UPDATE_CURRENT makes an existing matching PendingIntent take the new intent's
        // extras instead of keeping the old ones.
        PendingIntent activity = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setContentIntent(activity);
        builder.setSmallIcon(registered ? R.drawable.ic_statusbar_registered : R.drawable.ic_statusbar_unregistered);
        builder.setOngoing(true);
        builder.setAutoCancel(false);
        builder.setContentTitle(title);
        builder.setContentText(registered ? connectedText : disconnectedText);
        // The LED is set only when the preference is enabled, which defaults to false. It blinks
        // 1000 ms on and 1000 ms off.
        if (this.preferences.getBooleanValue(Integer.valueOf(R.bool.default_notify_led_registration_state), false)) {
            builder.setLights(registered ? Color.GREEN : Color.RED, 1000, 1000);
        }
        startForeground(1111, builder.build());
    }

    /**
     * All four conditions must hold. For example, being connected, registered and provisioned with
     * GCM unavailable gives false, so onStatusChanged shows the unregistered notification.
     */
    private boolean isFullyRegistered() {
        return this.connectionMonitor.isConnected() && this.registrationManager.scaController.isRegistered() && this.accountManager.keystoreController.isProvisioned() && this.gcmManager.isAvailable();
    }

    @Override
    public final void endCall() {
        // The call is ended and the manager marked busy. onCallDisconnected clears the busy flag
        // again.
        this.callManager.callController.end();
        this.callManager.setBusyState(true);
    }

    @Override
    public final void onCallInfoChanged(CallInfo callInfo) {
        State state = callInfo.callState;
        if (state != State.CS_ENDED) {
            // The wake lock is created once and reused. The isHeld check keeps one acquire per
            // live call, so the single release on CS_ENDED frees it.
            if (this.wakeLock == null) {
                this.wakeLock = this.powerManager.newWakeLock(1, TAG);
            }
            if (!this.wakeLock.isHeld()) {
                this.wakeLock.acquire();
            }
        } else if (!(this.wakeLock == null || !this.wakeLock.isHeld())) {
            this.wakeLock.release();
        }
        Intent intent = InCallActivity_.intentBuilder(this).setCallInfo(callInfo).get();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_FROM_BACKGROUND);
        // When a GSM call is active, CLEAR_TASK is added so the in-call screen starts in a fresh
        // task.
        if (this.monitor.gsmCallActive) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        NotificationHelper notificationHelper = this.notificationController;
        // Notification 2222 is always cancelled. If the call has not ended, it is rebuilt from the
        // current CallInfo, so the in-call notification never shows stale data.
        if (callInfo.callState == State.CS_ENDED) {
            notificationHelper.notificationManager.cancel(2222);
        } else {
            CallNotification callNotification = new CallNotification(notificationHelper.context);
            notificationHelper.notificationManager.cancel(2222);
            callNotification.intent = intent;
            callNotification.callInfo = callInfo;
            notificationHelper.notificationManager.notify(2222, callNotification.build());
        }
        this.notificationController.updateMissedCallNotification();
        // Starting an activity from a service needs the NEW_TASK flag set above.
        startActivity(intent);
    }

    @Override
    public final void onRegistrationError(RegistrationError registrationError) {
    }

    @Override
    public final void onRegistrationStateChanged(RegistrationState registrationState) {
    }

    @Override
    public final void onMessagesInserted(List list) {
        // New messages update the message notification only while the key store is locked.
        if (!this.accountManager.isUnlocked()) {
            this.notificationController.updateMessageNotification(false);
        }
    }

    /**
     * CoreService_ overrides this to run on the main thread. This body runs only if
     * re-registration is enabled.
     */
    public void resumeAutoRegistration() {
        if (this.appCore.isReregistrationEnabled()) {
            this.appCore.resumeRegistrationIfPaused();
        }
    }

    @Override
    public final void onMessagesDeleted(List list) {
        this.notificationController.updateMessageNotification(false);
    }

    @Override
    public final void onRegistered() {
        updateNotification(true);
    }

    @Override
    public final void onConnectionRestored() {
        if (this.appCore.isReregistrationEnabled()) {
            this.appCore.restart();
        }
        if (isFullyRegistered()) {
            updateNotification(true);
        }
    }

    @Override
    public final void onMessagesUpdated(List list) {
        // an unread incoming message outside the open conversation needs a notification
        boolean hasNewIncoming = false;
        // First pass: the loop stops at the first incoming, non-empty, unread message whose msisdn
        // differs from the conversation held in contactStore. For example, an unread reply in the
        // open conversation does not count.
        Iterator it = list.iterator();
        while (it.hasNext()) {
            MessageEntry messageEntry = (MessageEntry) it.next();
            if (!messageEntry.isOutgoing()) {
                NotificationHelper notificationHelper = this.notificationController;
                String msisdn = messageEntry.getMsisdn();
                boolean isOpenConversation = notificationHelper.contactStore != null && notificationHelper.contactStore.msisdn.equals(msisdn);
                if (!isOpenConversation && !messageEntry.getText().isEmpty() && !messageEntry.isRead()) {
                    hasNewIncoming = true;
                    break;
                }
            }
        }
        if (hasNewIncoming) {
            refreshNotification();
            return;
        }
        // Second pass, reached only when nothing new came in. The notification is cancelled only
        // if every message is read, outgoing ones included. An empty list also gives allRead true
        // and cancels it.
        boolean allRead = true;
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            if (!((MessageEntry) iterator.next()).isRead()) {
                allRead = false;
                break;
            }
        }
        if (allRead) {
            this.notificationController.cancelMessageNotification();
        }
    }

    @Override
    public final void onClientOutdated() {
        this.appCore.stop();
    }

    @Override
    public final void onCallDisconnected() {
        this.callManager.setBusyState(false);
    }

    @Override
    public final void onStatusChanged() {
        if (isFullyRegistered()) {
            updateNotification(true);
        } else {
            updateNotification(false);
        }
    }

    @Override
    public final void onConnectionLost() {
        updateNotification(false);
    }

    public final void onNetworkUnavailable() {
        updateNotification(false);
    }

    @Override
    public final void onUnregistered() {
        updateNotification(false);
    }

    @Override
    public final void onRegistrationDeclined() {
        updateNotification(false);
    }

    @Override
    public final void onRegistering() {
    }

    @Override
    public final void onAccountDeactivated() {
        updateNotification(false);
    }

    /**
     * CoreService_ overrides this to run on a background executor.
     */
    void refreshNotification() {
        this.notificationController.updateMessageNotification(false);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The binder is created on the first bind and the same one is returned afterwards.
        if (this.binder == null) {
            this.binder = new CoreBinder(this);
        }
        return this.binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The call manager's listeners and the registration manager's listeners are sets, so a
        // repeated start command adds no duplicate to them.
        updateNotification(false);
        this.connectionMonitor.addListener(this);
        this.monitor.listeners.add(this);
        this.appCore.addListener(this);
        this.messageStore.addObserver(this);
        CallManager callManager = this.callManager;
        callManager.listeners.add(this);
        this.registrationManager.addListener(this);
        // Registration is paused while offline. onConnectionRestored restarts the app core when
        // re-registration is enabled.
        if (!this.connectionMonitor.isConnected()) {
            CoreHelper.pauseRegistration();
        }
        return 1;
    }

    @Override
    public final void onRegistrationComplete() {
    }

    @Override
    public final void onRegistrationCanceled() {
    }

    @Override
    public final void onOtpRequested() {
    }

    @Override
    public final void onRegistrationRevoked() {
        updateNotification(false);
    }
}
