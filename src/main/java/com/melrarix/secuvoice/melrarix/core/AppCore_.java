/*
 * Wraps AppCore as a process-wide singleton whose lifecycle and registration callbacks are
 * deferred onto the main thread. getInstance builds the one instance from the application context
 * and wires in the GcmRegistrar_ singleton. Every overridden method then posts a runnable to a
 * main-looper Handler, so the AppCore logic runs later on the UI thread and the caller returns at
 * once. The private super* methods and static run* helpers give those runnables a path back to the
 * superclass code.
 */
package com.melrarix.secuvoice.melrarix.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.melrarix.secuvoice.gcm.GcmRegistrar_;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AppCore_ extends AppCore {

    private static AppCore_ instance;
    /**
     * Bound to the main looper, so posted work runs on the UI thread in posting order whichever
     * thread called; for example, logout() then stop() runs super.logout() first.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private Context context;

    private AppCore_(final Context context) {
        this.context = context;
    }

    public static AppCore_ getInstance(final Context context){
        if (instance == null) {
            // Swaps out the active OnViewChangedNotifier while the instance is built; the saved
            // one is put back once gcmRegistrar is set.
            OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(null);
            // Uses the application context so the long-lived singleton holds no reference to an
            // Activity passed in by the caller.
            AppCore_ newInstance = new AppCore_(context.getApplicationContext());
            instance = newInstance;

            newInstance.gcmRegistrar = GcmRegistrar_.getInstance(newInstance.context);
            OnViewChangedNotifier.replaceNotifier(previous);
        }

        return instance;
    }

    // the following let the posted runnables reach the superclass implementations
    static void runLogout(AppCore_ owner) {
        owner.superLogout();
    }

    static void runSync(AppCore_ owner) {
        owner.superUpdateState();
    }

    static void runStop(AppCore_ owner) {
        owner.superStop();
    }

    @Override
    public void logout() {
        handler.post(new LogoutRunnable(this));
    }

    @Override
    public void updateState() {
        handler.post(new SyncRunnable(this));
    }

    @Override
    public void stop() {
        handler.post(new StopRunnable(this));
    }

    private void superLogout() {
        super.logout();
    }

    private void superUpdateState() {
        super.updateState();
    }

    private void superStop() {
        super.stop();
    }

    @Override
    public void onRegistering() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                AppCore_.super.onRegistering();
            }
        });
    }

    @Override
    public void onRegistered() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                AppCore_.super.onRegistered();
            }
        });
    }

    @Override
    public void onUnregistered() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                AppCore_.super.onUnregistered();
            }
        });
    }

    @Override
    public void onClientOutdated() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                AppCore_.super.onClientOutdated();
            }
        });
    }

    @Override
    public void onAccountDeactivated() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                AppCore_.super.onAccountDeactivated();
            }
        });
    }

    @Override
    public void onRegistrationDeclined() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                AppCore_.super.onRegistrationDeclined();
            }
        });
    }

}
