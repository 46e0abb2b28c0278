/*
 * Holds the single call log manager of the process and wires it on first use. The shared change
 * listener is attached before any controller exists, because getController builds the controller
 * with whatever listener is set at that moment. The notifier scope is cleared during setup and
 * restored afterwards.
 */
package com.melrarix.secuvoice.calllog;

import android.content.Context;

import com.melrarix.secuvoice.melrarix.ConverterFactory;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CachedCallLogManager extends CallLogManager {

    private Context appContext;

    private CachedCallLogManager(Context context) {
        appContext = context;
    }

    private static CachedCallLogManager instance;

    public static CachedCallLogManager getInstance(Context context) {
        if (instance == null) {
            OnViewChangedNotifier scope = OnViewChangedNotifier.replaceNotifier(null);
            instance = new CachedCallLogManager(context.getApplicationContext());
            instance.listener = CachedCallLogChangeListener.getInstance(instance.appContext);
            instance.converter = ConverterFactory.create(instance.appContext);
            OnViewChangedNotifier.replaceNotifier(scope);
        }
        return instance;
    }
}
