package com.melrarix.secuvoice.melrarix.core;

import android.content.Context;

public final class CallLogManagerFactory extends org.androidannotations.api.builder.ServiceIntentBuilder<CallLogManagerFactory>
{

    public CallLogManagerFactory(Context context)
    {
        super(context, CoreService_.class);
    }
}
