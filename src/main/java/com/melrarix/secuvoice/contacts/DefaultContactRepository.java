/*
 * Creates a ContactRepository bound to a context, with the unknown-type string as the fallback
 * number label.
 */
package com.melrarix.secuvoice.contacts;

import android.content.Context;

import com.melrarix.secuvoice.vodafone.R;

public final class DefaultContactRepository extends ContactRepository {

    private Context beanContext;

    private DefaultContactRepository(Context context) {
        this.beanContext = context;
        // Must be set before getNumberEntry runs.
        defaultLabel = beanContext.getResources().getString(R.string.unknown_type);
        this.context = beanContext;
    }

    public static DefaultContactRepository create(Context context) {
        return new DefaultContactRepository(context);
    }

}
