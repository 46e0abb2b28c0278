/*
 * Supplies the single TonePlayer on the application context. It assigns the app instance, the
 * end-reason helper and the context that playback and playForEndReason read.
 */
package com.melrarix.secuvoice.melrarix;

import android.content.Context;

import com.melrarix.secuvoice.SecuVOICE_;
import com.melrarix.secuvoice.call.ResourceCallEndReasonHelper;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TonePlayerSingleton
        extends TonePlayer {

    private static TonePlayerSingleton instance;
    private Context appContext;

    private TonePlayerSingleton(Context context)
    {
        appContext = context;
    }

    public static TonePlayerSingleton getInstance(Context context) {
        if (instance == null) {
            // The view notifier is detached during init_ and restored afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance = new TonePlayerSingleton(context.getApplicationContext());
            instance.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance;
    }

    private void init_() {
        app = SecuVOICE_.getInstance();
        endReasonHelper = ResourceCallEndReasonHelper.create(appContext);
        context = appContext;
    }

}
