/*
 * Builds the intent that opens SaveSecureContactActivity_ and adds optional extras under the keys
 * "contact", "callInfo" and "numbers". It then starts the activity from a support fragment, a
 * fragment or a plain context. Each with-method returns the builder, so calls can be chained
 * before the start.
 */
package com.melrarix.secuvoice.contacts;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

import com.melrarix.secuvoice.melrarix.core.CallInfo;

import java.util.ArrayList;

public final class SaveSecureContactIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<SaveSecureContactIntentBuilder> {

    private Fragment appFragment;
    private android.support.v4.app.Fragment supportFragment;

    public SaveSecureContactIntentBuilder(Context context) {
        super(context, SaveSecureContactActivity_.class);
    }

    /**
     * Starting from a support fragment delivers the result to that fragment rather than to its
     * activity.
     */
    public SaveSecureContactIntentBuilder(android.support.v4.app.Fragment fragment) {
        super(fragment.getActivity(), SaveSecureContactActivity_.class);
        this.supportFragment = fragment;
    }

    public final SaveSecureContactIntentBuilder withContact(ContactInfo contact) {
        return (SaveSecureContactIntentBuilder) super.extra("contact", contact);
    }

    public final SaveSecureContactIntentBuilder withCallInfo(CallInfo callInfo) {
        return (SaveSecureContactIntentBuilder) super.extra("callInfo", callInfo);
    }

    public final SaveSecureContactIntentBuilder withNumbers(ArrayList arrayList) {
        return (SaveSecureContactIntentBuilder) super.extra("numbers", arrayList);
    }

    /**
     * Picks the launcher by what the builder holds, and the first match wins. Only the last
     * branch, for a non-Activity context, cannot return a result. The support-fragment branch does
     * not pass lastOptions.
     */
    @Override
    public final void startForResult(int requestCode) {
        if (this.supportFragment != null) {
            // A negative request code (as from start()) delivers no result back.
            this.supportFragment.startActivityForResult(this.intent, requestCode);
        } else if (this.appFragment != null) {
            this.appFragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
        } else if (this.context instanceof Activity) {
            android.support.v4.app.ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, this.lastOptions);
        } else {
            this.context.startActivity(this.intent, this.lastOptions);
        }
    }

}
