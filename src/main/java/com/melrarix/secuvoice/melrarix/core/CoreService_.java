/*
 * Fills CoreService's collaborator fields from singletons in onCreate and moves two methods onto
 * other threads. resumeAutoRegistration is posted to the main looper, and refreshNotification runs
 * through BackgroundExecutor. The queued work calls the static run* helpers, which call private
 * super* methods that reach the CoreService bodies. builder returns an intent builder for starting
 * this service.
 */
package com.melrarix.secuvoice.melrarix.core;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;

import com.melrarix.secuvoice.gcm.GcmRegistrar_;
import com.melrarix.secuvoice.messages.MainThreadMessageStore;
import com.melrarix.secuvoice.monitors.ConnectionMonitor_;
import com.melrarix.secuvoice.monitors.GSMMonitor_;
import com.melrarix.secuvoice.notification.NotificationHelperSingleton;
import com.melrarix.secuvoice.vodafone.R;

import org.androidannotations.api.BackgroundExecutor;

public final class CoreService_ extends CoreService {
    /**
     * Tied to the main looper, so posted runnables run on the UI thread whatever thread called.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public static CoreServiceIntentBuilder builder(Context context) {
        return new CoreServiceIntentBuilder(context);
    }

    // lets the posted runnable reach the superclass implementation
    static void runResumeAutoRegistration(CoreService_ service) {
        service.superResumeAutoRegistration();
    }

    // lets the background task reach the superclass implementation
    static void runRefreshNotification(CoreService_ service) {
        service.superRefreshNotification();
    }

    @Override
    public final void resumeAutoRegistration() {
        // Returns at once. The base body runs later on the main thread.
        this.mainHandler.post(new CoreServiceRunnable(this));
    }

    @Override
    public final void refreshNotification() {
        // Returns at once. The base body runs on an executor thread.
        BackgroundExecutor.execute(new CoreServiceTask(this, "", ""));
    }

    @Override
    public final void onCreate() {
        // Every field is assigned before super.onCreate, so all collaborators exist when
        // onStartCommand subscribes to them.
        Resources resources = getResources();
        this.disconnectedText = resources.getString(R.string.notification_disconnected);
        this.connectedText = resources.getString(R.string.notification_connected);
        this.title = resources.getString(R.string.notification_title);
        // The cast shows this lookup returns the PowerManager used for the call wake lock.
        this.powerManager = (PowerManager) getSystemService("power");
        this.gcmManager = GcmRegistrar_.getInstance(this);
        this.preferences = LockSettings_.getInstance(this);
        this.messageStore = MainThreadMessageStore.getInstance((Context) this);
        this.accountManager = KeyStoreManager_.getInstance(this);
        this.monitor = GSMMonitor_.getInstance(this);
        this.notificationController = NotificationHelperSingleton.getInstance(this);
        this.registrationManager = MainThreadRegistrationManager.getInstance((Context) this);
        this.messageSender = MessageSender_.getInstance(this);
        this.connectionMonitor = ConnectionMonitor_.getInstance((Context) this);
        this.callManager = CallManager_.getInstance(this);
        this.appCore = AppCore_.getInstance((Context) this);
        super.onCreate();
    }

    private void superResumeAutoRegistration() {
        super.resumeAutoRegistration();
    }

    private void superRefreshNotification() {
        super.refreshNotification();
    }
}
