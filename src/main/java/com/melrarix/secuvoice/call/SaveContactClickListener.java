/*
 * Opens the save-contact screen filled with the current call's info, then finishes the in-call
 * screen.
 */
package com.melrarix.secuvoice.call;

import android.content.Intent;
import android.view.View;

import com.melrarix.secuvoice.contacts.SaveSecureContactActivity_;
import com.melrarix.secuvoice.contacts.SaveSecureContactIntentBuilder;

final class SaveContactClickListener implements View.OnClickListener {
    final InCallActivity_ activity;

    SaveContactClickListener(InCallActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SaveSecureContactIntentBuilder builder = SaveSecureContactActivity_.intentBuilder(activity).withCallInfo(activity.callInfo);
        Intent intent = builder.get();
        // New task, single top and clear top reuse an existing save screen instead of stacking
        // another one. setFlags replaces any flags the builder had already put on the intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_FROM_BACKGROUND);
        activity.startActivity(intent);
        activity.finish();
    }
}
