/*
 * Process-wide MessageSender whose sendMessage runs on a BackgroundExecutor task. Callers return
 * at once and never see the send's outcome or exceptions. getInstance creates the instance from
 * the application context on first use.
 */
package com.melrarix.secuvoice.melrarix.core;

import android.content.Context;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MessageSender_ extends MessageSender
{

    private Context context;
    private static MessageSender_ instance;

    private MessageSender_(Context context)
    {
        this.context = context;
    }

    public static MessageSender_ getInstance(Context context)
    {
        if (instance == null)
        {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance = new MessageSender_(context.getApplicationContext());
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance;
    }

    @Override
    public final void sendMessage(final String msisdn, final String text)
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public final void execute()
            {
                try
                {
                    // super reaches the parent's send. A plain call would re-enter this override
                    // and schedule itself endlessly. Failures go to the default uncaught-exception
                    // handler.
                    MessageSender_.super.sendMessage(msisdn, text);
                }
                catch (Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }
}
