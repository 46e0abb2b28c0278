/*
 * Builds the intent that opens InCallActivity_, carrying a CallInfo and a requested call State as
 * extras. It starts the activity from a support fragment, a platform fragment, an Activity or a
 * plain context, in that order of preference.
 */
package com.melrarix.secuvoice.call;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

import com.melrarix.secuvoice.melrarix.core.CallInfo;
import com.melrarix.secuvoice.swig.securecall.State;

public final class InCallActivityIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<InCallActivityIntentBuilder> {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public InCallActivityIntentBuilder(final Context context) {
        super(context, InCallActivity_.class);
    }

    @Override
    public final void startForResult(final int requestCode) {
        // Only the two fragment paths pass requestCode; the Activity and Context paths start the
        // activity without expecting a result.
        if (this.supportFragment != null) {
            this.supportFragment.startActivityForResult(this.intent, requestCode);
        } else if (fragment != null) {
            this.fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
        } else if (this.context instanceof Activity) {
            ActivityCompat.startActivity((Activity)this.context, this.intent, this.lastOptions);
        } else {
            this.context.startActivity(this.intent, this.lastOptions);
        }
    }

    public final InCallActivityIntentBuilder setCallInfo(final CallInfo callInfo) {
        // Stored under "callInfo"; the activity must read the same key to get it back.
        return super.extra("callInfo", callInfo);
    }

    public final InCallActivityIntentBuilder setRequestedState(final State state) {
        // Stored under "requestedState", as the State enum value.
        return super.extra("requestedState", state);
    }

}
