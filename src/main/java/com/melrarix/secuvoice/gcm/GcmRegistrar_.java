/*
 * Keeps one GcmRegistrar per process, wired with the registration manager, app core, context and
 * sender id from resources. It moves storing the push id onto a background thread.
 */
package com.melrarix.secuvoice.gcm;

import android.content.Context;

import com.melrarix.secuvoice.melrarix.core.AppCore_;
import com.melrarix.secuvoice.melrarix.core.MainThreadRegistrationManager;
import com.melrarix.secuvoice.vodafone.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GcmRegistrar_ extends GcmRegistrar{

    private static GcmRegistrar_ instance;

    private Context rootContext;

    private GcmRegistrar_(Context context) {
        rootContext = context;
    }

    public static GcmRegistrar_ getInstance(Context context) {
        if (instance == null) {
            // With the notifier set to null, no outer notifier sees this construction; the
            // previous one is put back afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // The application context is kept so that the singleton does not hold an activity or
            // service.
            instance = new GcmRegistrar_(context.getApplicationContext());
            instance.afterInject();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance;
    }

    private void afterInject() {
        this.registrationManager = MainThreadRegistrationManager.getInstance(rootContext);
        this.core = AppCore_.getInstance(rootContext);
        // The context must be set before the next line, because the sender id is read through it.
        this.context = rootContext;
        this.senderId = context.getString(R.string.gcm_defaultSenderId);
    }

    // Stores the push id on a background thread
    @Override
    public void setPushId(final String id) {
        // The empty id, zero delay and empty serial are passed straight to the executor, which
        // runs the task on a background thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    GcmRegistrar_.super.setPushId(id);
                } catch (Throwable e) {
                    // Any failure goes to the default uncaught handler on the background thread,
                    // so the caller of setPushId never sees it.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });

    }
}
