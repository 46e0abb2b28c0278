package com.melrarix.secuvoice.call;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

import com.melrarix.secuvoice.melrarix.core.CallInfo;
import com.melrarix.secuvoice.swig.securecall.State;

public final class InCallActivityIntentBuilder extends org.androidannotations.api.a.a {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public InCallActivityIntentBuilder(final Context context) {
        super(context, InCallActivity_.class);
    }

    @Override
    public final void a() {
        // Launch precedence is support fragment, then framework fragment, then an Activity
        // context, else a plain startActivity. A negative request code means no result comes back.
        if (this.supportFragment != null) {
            this.supportFragment.startActivityForResult(this.c, -1);
        } else if (fragment != null) {
            this.fragment.startActivityForResult(this.c, -1, this.a);
        } else if (this.b instanceof Activity) {
            android.support.v4.app.l.a((Activity)this.b, this.c, this.a);
        } else {
            this.b.startActivity(this.c, this.a);
        }
    }

    /**
     * The key strings "callInfo" and "requestedState" are passed as they are, so a reader must use
     * the same names.
     */
    public final InCallActivityIntentBuilder setCallInfo(final CallInfo callInfo) {
        return (InCallActivityIntentBuilder) super.a("callInfo", callInfo);
    }

    public final InCallActivityIntentBuilder setRequestedState(final State state) {
        return (InCallActivityIntentBuilder) super.a("requestedState", state);
    }

}
