package com.melrarix.secuvoice.call;

import android.content.Intent;
import android.view.View;

import com.melrarix.secuvoice.contacts.SaveSecureContactActivity_;
import com.melrarix.secuvoice.contacts.SaveSecureContactIntentBuilder;

final class SaveContactClickListener implements View.OnClickListener {
    final InCallActivity_ activity;

    SaveContactClickListener(InCallActivity_ inCallActivity) {
        this.activity = inCallActivity;
    }

    @Override
    public final void onClick(View view) {
        InCallActivity inCallActivity = this.activity;
        // The save screen is prefilled from the current call's info.
        SaveSecureContactIntentBuilder builder = SaveSecureContactActivity_.intentBuilder(inCallActivity).withCallInfo(inCallActivity.callInfo);
        Intent intent = builder.get();
        // setFlags replaces any flags the builder may already have set rather than adding to them.
        intent.setFlags(872415236);
        inCallActivity.startActivity(intent);
        // The in-call screen closes as soon as the save screen is launched.
        inCallActivity.finish();
    }
}
