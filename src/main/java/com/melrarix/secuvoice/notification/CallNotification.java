/*
 * Builds the ongoing notification for one call from the public callInfo and intent fields, which
 * must be set before build(). The title is the display name or the phone number, the text is a
 * call_states entry, and the buttons depend on callState. Tapping a button opens InCallActivity_
 * with the state to move to, while tapping the body opens intent with CS_NONE.
 */
package com.melrarix.secuvoice.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.melrarix.secuvoice.call.InCallActivity_;
import com.melrarix.secuvoice.melrarix.core.CallInfo;
import com.melrarix.secuvoice.swig.securecall.State;
import com.melrarix.secuvoice.vodafone.R;

public final class CallNotification extends NotificationCompat.Builder {
    public CallInfo callInfo;
    public Intent intent;
    private Bitmap avatar;
    private Context context;
    public CallNotification(Context context) {
        super(context);
        this.context = context;
    }
    private PendingIntent buildPendingIntent(final CallInfo callInfo, final State requestedState) {
        final Intent intent = InCallActivity_.intentBuilder(context).setCallInfo(callInfo).setRequestedState(requestedState).get();
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setAction(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Both buttons use request code 1 with FLAG_UPDATE_CURRENT. One build adds at most one
        // button, so each rebuild rewrites the extras of that single pending intent.
        return PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
    @Override
    public final Notification build() {
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setAction(Intent.ACTION_MAIN);
        intent.putExtra("requestedState", State.CS_NONE);
        // Request code 0 keeps the body intent apart from the button intents.
        setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        if (avatar != null) {
            setLargeIcon(avatar);
        }
        setSmallIcon(callInfo.outgoing ? R.drawable.ic_call_outgoing_big_white : R.drawable.ic_call_incoming_big_white);
        CallInfo callInfo = this.callInfo;
        String text = TextUtils.isEmpty(callInfo.getDisplayName()) ? callInfo.phoneNumber : callInfo.getDisplayName();
        setContentTitle(text);
        // call_states must hold one string for each State constant, in declaration order.
        setContentText(context.getResources().getStringArray(R.array.call_states)[callInfo.callState.ordinal()]);
        setUsesChronometer(false);
        setOngoing(true);
        setPriority(NotificationCompat.PRIORITY_MAX);
        // An incoming call gets an accept button that moves to CS_CONNECTED and no chronometer. An
        // ending or ended call gets no button. Any other state gets a running chronometer and an
        // end button that moves to CS_ENDED.
        if (this.callInfo.callState == State.CS_INCOMING) {
            this.addAction(R.drawable.ic_accept_call, this.context.getResources().getString(R.string.accept_call), this.buildPendingIntent(this.callInfo, State.CS_CONNECTED));
        } else if (this.callInfo.callState != State.CS_ENDING && this.callInfo.callState != State.CS_ENDED) {
            this.setUsesChronometer(true);
            this.addAction(R.drawable.ic_reject_call, this.context.getResources().getString(R.string.end_call), this.buildPendingIntent(this.callInfo, State.CS_ENDED));
        }
        return super.build();
    }
}
