/*
 * Factory-made SecureNumberAdapter that fills the base context field, which getView needs to
 * inflate rows, from the given context.
 */
package com.melrarix.secuvoice.contacts;

import android.content.Context;

public final class DefaultSecureNumberAdapter extends SecureNumberAdapter {
    private Context appContext;

    private DefaultSecureNumberAdapter(Context context) {
        this.appContext = context;
        this.context = this.appContext;
    }

    public static DefaultSecureNumberAdapter create(Context context) {
        return new DefaultSecureNumberAdapter(context);
    }

}
