/*
 * Process-wide KeyStoreManager that moves work between threads. lock and requestUnlock run as
 * BackgroundExecutor tasks, and the four keystore callbacks are reposted to the main looper before
 * they reach listeners. Listeners therefore run on the main thread, whichever thread the
 * controller calls back on. unlock and isUnlocked are not overridden and still run on the caller's
 * thread. getInstance creates the single instance on first use.
 */
package com.melrarix.secuvoice.melrarix.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class KeyStoreManager_ extends KeyStoreManager
{

    private Context context;
    private Handler mainHandler;
    private static KeyStoreManager_ instance;

    private KeyStoreManager_(Context context)
    {
        // Handler on the main looper. Callback delivery goes through it to reach the UI thread.
        mainHandler = new Handler(Looper.getMainLooper());
        this.context = context;
    }

    public static KeyStoreManager_ getInstance(Context context)
    {
        if (instance == null)
        {
            // The notifier is cleared during construction and restored afterwards, so building the
            // instance leaves whatever notifier was current untouched.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // Stores the application context, so the long-lived instance doesn't hold on to an
            // Activity.
            instance = new KeyStoreManager_(context.getApplicationContext());
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance;
    }

    @Override
    public final void lock()
    {
        // Zero delay, so the task starts as soon as the executor runs it. The caller returns
        // before the lock happens.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public final void execute()
            {
                try
                {
                    // KeyStoreManager_.super reaches the parent's lock. A plain lock() call here
                    // would re-enter this override and schedule tasks endlessly.
                    KeyStoreManager_.super.lock();
                }
                catch (Throwable throwable)
                {
                    // Nothing waits on the task, so a failure would otherwise be lost. It is
                    // handed to the default uncaught-exception handler instead.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public final void requestUnlock()
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public final void execute()
            {
                try
                {
                    KeyStoreManager_.super.requestUnlock();
                }
                catch (Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public final void onLocked()
    {
        // Posted rather than run directly, so listeners run on the main thread after the native
        // callback has returned.
        mainHandler.post(new Runnable() {

            @Override
            public final void run()
            {
                KeyStoreManager_.super.onLocked();
            }

        });
    }

    @Override
    public final void onRequestManualUnlock()
    {
        mainHandler.post(new Runnable() {

            @Override
            public final void run()
            {
                KeyStoreManager_.super.onRequestManualUnlock();
            }

        });
    }

    @Override
    public final void onUnlockInProgress()
    {
        mainHandler.post(new Runnable() {

            @Override
            public final void run()
            {
                KeyStoreManager_.super.onUnlockInProgress();
            }

        });
    }

    @Override
    public final void onUnlocked()
    {
        mainHandler.post(new Runnable() {

            @Override
            public final void run()
            {
            KeyStoreManager_.super.onUnlocked();
            }

        });
    }

}
