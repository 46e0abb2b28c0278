package com.melrarix.secuvoice.contacts;

import android.content.Context;

import com.melrarix.secuvoice.melrarix.core.GcmRegistrationNotifier;

public final class DefaultContactDetailsAdapter extends ContactDetailsAdapter {

    private Context beanContext;

    /**
     * certificateHelper comes from GcmRegistrationNotifier.getInstance. context is set here,
     * before any view is built.
     */
    private DefaultContactDetailsAdapter(Context context) {
        this.beanContext = context;
        certificateHelper = GcmRegistrationNotifier.getInstance(beanContext);
        this.context = beanContext;

    }

    public static DefaultContactDetailsAdapter create(Context context) {
        return new DefaultContactDetailsAdapter(context);
    }

}
