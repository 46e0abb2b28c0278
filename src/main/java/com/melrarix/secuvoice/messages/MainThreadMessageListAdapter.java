/*
 * Message list adapter whose constructor loads the sender and status labels from string resources.
 * Its change notifications are posted to the main looper, so they can be triggered from any
 * thread.
 */
package com.melrarix.secuvoice.messages;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

import com.melrarix.secuvoice.vodafone.R;

public final class MainThreadMessageListAdapter extends MessageListAdapter {

    private Context context;
    /**
     * Bound to the main looper, so each posted notification runs on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private MainThreadMessageListAdapter(Context ctx) {
        this.context = ctx;
        Resources resources = this.context.getResources();
        selfName = resources.getString(R.string.me);
        sendingLabel = resources.getString(R.string.message_state_sending);
        sendingFailedLabel = resources.getString(R.string.message_state_sending_failed);
        // The base class also needs this context, because getView uses it to inflate rows.
        super.context = this.context;
    }

    public static MainThreadMessageListAdapter create(Context context) {
        return new MainThreadMessageListAdapter(context);
    }

    @Override
    public final void notifyMessagesChanged() {
        // The notification is posted, so it runs later even when called on the main thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                MainThreadMessageListAdapter.super.notifyMessagesChanged();
            }
        });
    }

}
