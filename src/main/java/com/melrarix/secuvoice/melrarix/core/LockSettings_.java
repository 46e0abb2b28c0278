/*
 * Process-wide LockSettings bound to the application context and created on the first getInstance
 * call. getInstance gives the instance the context that the parent needs for key and default
 * lookups. It then sets the instance as the settings controller's listener and restores the
 * previous view notifier before returning.
 */
package com.melrarix.secuvoice.melrarix.core;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LockSettings_  extends LockSettings
{

    private Context appContext;
    private static LockSettings_ instance;

    private LockSettings_(Context context)
    {
        appContext = context;
    }

    public static LockSettings_ getInstance(Context context)
    {
        if (instance == null)
        {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance = new LockSettings_(context.getApplicationContext());
            instance.context = instance.appContext;
            instance.settingsController.setListener(instance);
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance;
    }

}
