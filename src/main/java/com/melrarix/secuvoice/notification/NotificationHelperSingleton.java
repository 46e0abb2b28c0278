/*
 * Supplies one process-wide NotificationHelper, built on the first getInstance call from the
 * application context. It therefore holds no activity, and later calls ignore the context they
 * pass.
 */
package com.melrarix.secuvoice.notification;

import android.app.NotificationManager;
import android.content.Context;

import com.melrarix.secuvoice.calllog.CachedCallLogManager;
import com.melrarix.secuvoice.messages.MainThreadMessageStore;
import com.melrarix.secuvoice.melrarix.core.LockSettings_;
import com.melrarix.secuvoice.contacts.DefaultContactRepository;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NotificationHelperSingleton extends NotificationHelper {

    private static NotificationHelperSingleton instance;
    private Context appContext;

    private NotificationHelperSingleton(final Context context) {
        this.appContext = context;
    }

    public static NotificationHelperSingleton getInstance(final Context context) {
        if (instance == null) {
            // The AndroidAnnotations view-change notifier is cleared while the dependencies are
            // created and the previous one is put back afterwards, so whatever notifier the caller
            // had set is active again on return.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance = new NotificationHelperSingleton(context.getApplicationContext());
            instance.notificationManager = ((NotificationManager) instance.appContext.getSystemService("notification"));
            instance.messageStore = MainThreadMessageStore.getInstance(instance.appContext);
            instance.contactManager = DefaultContactRepository.create(instance.appContext);
            instance.settings = CachedCallLogManager.getInstance(instance.appContext);
            instance.coreService = LockSettings_.getInstance(instance.appContext);
            // context and appContext refer to the same application context.
            instance.context = instance.appContext;
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance;
    }
}
