/*
 * Keeps one process-wide call log change listener, built on the first getInstance call and holding
 * the application context. While it is built, the caller's OnViewChangedNotifier scope is swapped
 * for null and restored afterwards, so construction runs outside any scope the caller has open.
 */
package com.melrarix.secuvoice.calllog;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CachedCallLogChangeListener extends CallLogChangeListener {

    private Context context;

    private CachedCallLogChangeListener(Context context) {
        super();
        this.context = context;
    }

    private static CachedCallLogChangeListener instance;

    public static CachedCallLogChangeListener getInstance(Context context) {
        if (instance == null) {
            OnViewChangedNotifier scope = OnViewChangedNotifier.replaceNotifier(null);
            // The application context is kept rather than the one passed in, so the singleton does
            // not hold on to whichever activity asked first.
            instance = new CachedCallLogChangeListener(context.getApplicationContext());
            OnViewChangedNotifier.replaceNotifier(scope);
        }
        return instance;
    }
}
