package com.melrarix.secuvoice.call;

import android.view.View;

import com.melrarix.secuvoice.swig.securecall.State;

final class EndCallClickListener implements View.OnClickListener {

    final InCallActivity_ activity;

    EndCallClickListener(final InCallActivity_ inCallActivity) {
        this.activity = inCallActivity;
    }

    @Override
    public final void onClick(final View view) {
        // Set before endCall so it and anything it triggers already see CS_ENDED.
        this.activity.endingState = State.CS_ENDED;
        this.activity.endCall();
    }

}
