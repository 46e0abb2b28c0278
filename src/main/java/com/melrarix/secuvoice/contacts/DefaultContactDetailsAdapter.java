package com.melrarix.secuvoice.contacts;

import android.content.Context;

import com.melrarix.secuvoice.melrarix.core.AppCore_;

public final class DefaultContactDetailsAdapter extends ContactDetailsAdapter {

    private Context beanContext;

    /**
     * certificateHelper comes from AppCore_.getInstance. context is set here,
     * before any view is built.
     */
    private DefaultContactDetailsAdapter(Context context) {
        this.beanContext = context;
        certificateHelper = AppCore_.getInstance(beanContext);
        this.context = beanContext;

    }

    public static DefaultContactDetailsAdapter create(Context context) {
        return new DefaultContactDetailsAdapter(context);
    }

}
