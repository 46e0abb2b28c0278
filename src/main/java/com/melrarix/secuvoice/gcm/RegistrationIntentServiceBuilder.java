/*
 * Builds intents that start RegistrationIntentService_, using the context given to the
 * constructor.
 */
package com.melrarix.secuvoice.gcm;

import android.content.Context;

import org.androidannotations.api.builder.ServiceIntentBuilder;

public final class RegistrationIntentServiceBuilder extends ServiceIntentBuilder {
    public RegistrationIntentServiceBuilder(Context context) {
        super(context, RegistrationIntentService_.class);
    }
}
