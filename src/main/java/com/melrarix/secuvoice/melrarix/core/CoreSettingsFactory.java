package com.melrarix.secuvoice.melrarix.core;

import android.content.Context;

import com.melrarix.secuvoice.SecuVOICE_;
import com.melrarix.secuvoice.contacts.DefaultContactRepository;
import com.melrarix.secuvoice.melrarix.AudioStateSingleton;

import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Shared CallManager instance that is wired with its collaborators on first use.
 */
public final class CoreSettingsFactory extends CallManager
{

    private Context appContext;
    private static CoreSettingsFactory instance;

    private CoreSettingsFactory(Context context)
    {
        appContext = context;
    }

    /**
     * The first call builds the instance from the application context and injects secuVoice,
     * contactManager, callStateHolder and audioController. Later calls ignore their context.
     */
    public static CoreSettingsFactory getInstance(Context context)
    {
        if (instance == null)
        {
            OnViewChangedNotifier crop = OnViewChangedNotifier.replaceNotifier(((OnViewChangedNotifier) (null)));
            CoreSettingsFactory _tmp = new CoreSettingsFactory(context.getApplicationContext());
            instance = _tmp;
            instance.secuVoice = (SecuVOICE_.getInstance());
            instance.contactManager = (DefaultContactRepository.create(instance.appContext));
            instance.callStateHolder = ContactChangeNotifier.getInstance(instance.appContext);
            instance.audioController = (AudioStateSingleton.getInstance(instance.appContext));
            instance.context = instance.appContext;
            // The previous notifier is restored only after all fields are set.
            OnViewChangedNotifier.replaceNotifier(crop);
        }
        return instance;
    }

}
