/*
 * Builds intents aimed at CoreService_ through the annotations library's ServiceIntentBuilder,
 * which keeps the context and target class.
 */
package com.melrarix.secuvoice.melrarix.core;

import android.content.Context;

public final class CoreServiceIntentBuilder extends org.androidannotations.api.builder.ServiceIntentBuilder<CoreServiceIntentBuilder>
{

    public CoreServiceIntentBuilder(Context context)
    {
        super(context, CoreService_.class);
    }
}
