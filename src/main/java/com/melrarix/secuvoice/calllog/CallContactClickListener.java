/*
 * Click handler that places a call to the number of the entry the owning details fragment shows.
 * It reads fragment.entry at click time, so an entry that onId has refreshed is used.
 */
package com.melrarix.secuvoice.calllog;

import android.view.View;

final class CallContactClickListener implements android.view.View.OnClickListener {
    final CallLogDetailsFragment fragment;

    CallContactClickListener(CallLogDetailsFragment owner) {
        fragment = owner;
    }

    @Override
    public final void onClick(View view) {
        fragment.placeCall(fragment.entry.getMsisdn());
    }
}
