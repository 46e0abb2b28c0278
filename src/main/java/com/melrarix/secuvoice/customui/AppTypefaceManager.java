package com.melrarix.secuvoice.customui;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Application specific TypfaceManager implementation.
 */
public final class AppTypefaceManager extends TypefaceManager {
    /**
     * Application context.
     */
    private Context appContext;

    /**
     * Static accessor.
     */
    private static AppTypefaceManager instance;

    /**
     * Singleton. Constructor is private.
     *
     * @param context of the application.
     */
    private AppTypefaceManager(final Context context) {
        super(context);
        appContext = context;
    }

    /**
     * Singleton. Static accessor.
     *
     * @param context of the application.
     * @return TypfaceManager instance for this application.
     */
    public static AppTypefaceManager getInstance(final Context context) {
        // The instance is created lazily on the first call; later calls ignore their context
        // argument.
        if (instance == null) {
            // Detach the current view notifier while the instance is created, then restore it.
            final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // The application context keeps the singleton from holding an Activity.
            instance = new AppTypefaceManager(context.getApplicationContext());
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance;
    }

}
