package com.melrarix.secuvoice.melrarix.core;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CoreProvider2  extends LockSettings
{

    private Context appContext;
    private static CoreProvider2 instance;

    private CoreProvider2(Context context)
    {
        appContext = context;
    }

    /**
     * Returns the single shared instance. It is created on the first call from the application
     * context, so no Activity is held.
     */
    public static CoreProvider2 getInstance(Context context)
    {
        if (instance == null)
        {
            // The current notifier is cleared while the instance is wired and restored afterwards.
            OnViewChangedNotifier crop = OnViewChangedNotifier.replaceNotifier(((OnViewChangedNotifier) (null)));
            CoreProvider2 _tmp = new CoreProvider2(context.getApplicationContext());
            instance = _tmp;
            instance.context = instance.appContext;
            instance.settingsController.setListener(instance);
            OnViewChangedNotifier.replaceNotifier(crop);
        }
        return instance;
    }

}
