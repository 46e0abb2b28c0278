/*
 * Lazily builds one process-wide CallManager subclass and fills its dependencies from the
 * application context; every getInstance call after the first returns that same object.
 */
package com.melrarix.secuvoice.melrarix.core;

import android.content.Context;

import com.melrarix.secuvoice.SecuVOICE_;
import com.melrarix.secuvoice.contacts.DefaultContactRepository;
import com.melrarix.secuvoice.melrarix.AudioStateSingleton;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CallManager_ extends CallManager
{

    private Context appContext;
    private static CallManager_ instance;

    /**
     * Private, so instances come only from getInstance.
     */
    private CallManager_(Context context)
    {
        appContext = context;
    }

    /**
     * The first call builds the instance from the application context and injects secuVoice,
     * contactManager, keyStoreManager and audioStateManager. Later calls ignore their context.
     */
    public static CallManager_ getInstance(Context context)
    {
        if (instance == null)
        {
            // The current view-change notifier is set aside as null while the fields are injected,
            // then the caller's notifier is put back unchanged.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance = new CallManager_(context.getApplicationContext());
            instance.secuVoice = SecuVOICE_.getInstance();
            instance.contactManager = DefaultContactRepository.create(instance.appContext);
            instance.keyStoreManager = KeyStoreManager_.getInstance(instance.appContext);
            instance.audioStateManager = AudioStateSingleton.getInstance(instance.appContext);
            instance.context = instance.appContext;
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance;
    }

}
