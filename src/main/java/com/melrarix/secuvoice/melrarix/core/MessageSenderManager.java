package com.melrarix.secuvoice.melrarix.core;

import android.content.Context;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Singleton that sends each message on a BackgroundExecutor worker instead of the caller thread.
 */
public final class MessageSenderManager extends MessageSender
{

    private Context context;
    private static MessageSenderManager instance;

    private MessageSenderManager(Context context1)
    {
        context = context1;
    }

    public static MessageSenderManager getInstance(Context context1)
    {
        if (instance == null)
        {
            OnViewChangedNotifier crop = OnViewChangedNotifier.replaceNotifier(((OnViewChangedNotifier) (null)));
            instance = new MessageSenderManager(context1.getApplicationContext());
            OnViewChangedNotifier.replaceNotifier(crop);
        }
        return instance;
    }

    @Override
    public final void sendMessage(final String msisdn, final String text)
    {
        // Returns at once. Send failures go to the default uncaught handler, not back to the
        // caller.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public final void execute()
            {
                try
                {
                    MessageSenderManager.super.sendMessage(msisdn, text);
                }
                catch (Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }
}
