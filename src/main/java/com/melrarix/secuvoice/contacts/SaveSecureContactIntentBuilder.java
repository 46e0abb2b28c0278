package com.melrarix.secuvoice.contacts;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

import com.melrarix.secuvoice.melrarix.core.CallInfo;

import java.util.ArrayList;

/**
 * Builds the launch of SaveSecureContactActivity_, with the contact, the call info and the numbers
 * under the keys contact, callInfo and numbers.
 */
public final class SaveSecureContactIntentBuilder extends org.androidannotations.api.a.a {

    private Fragment appFragment;
    private android.support.v4.app.Fragment supportFragment;

    public SaveSecureContactIntentBuilder(Context context) {
        super(context, SaveSecureContactActivity_.class);
    }

    /**
     * Keeps the support fragment so that the launch goes through it.
     */
    public SaveSecureContactIntentBuilder(android.support.v4.app.Fragment fragment) {
        super(fragment.getActivity(), SaveSecureContactActivity_.class);
        this.supportFragment = fragment;
    }

    public final SaveSecureContactIntentBuilder withContact(ContactInfo contact) {
        return (SaveSecureContactIntentBuilder) super.a("contact", contact);
    }

    public final SaveSecureContactIntentBuilder withCallInfo(CallInfo callInfo) {
        return (SaveSecureContactIntentBuilder) super.a("callInfo", callInfo);
    }

    public final SaveSecureContactIntentBuilder withNumbers(ArrayList arrayList) {
        return (SaveSecureContactIntentBuilder) super.a("numbers", arrayList);
    }

    @Override
    public final void a() {
        // The launch target is tried in this order: support fragment, then platform fragment, then
        // an activity context, then any other context.
        if (this.supportFragment != null) {
            // The request code -1 is negative, so no result is delivered back.
            this.supportFragment.startActivityForResult(this.c, -1);
        } else if (this.appFragment != null) {
            this.appFragment.startActivityForResult(this.c, -1, this.a);
        } else if (this.b instanceof Activity) {
            android.support.v4.app.l.a((Activity) this.b, this.c, this.a);
        } else {
            this.b.startActivity(this.c, this.a);
        }
    }

}
