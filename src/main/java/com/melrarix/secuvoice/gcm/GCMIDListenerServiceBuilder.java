/*
 * Builds intents that start GCMIDListenerService_, using the context given to the constructor.
 */
package com.melrarix.secuvoice.gcm;

import android.content.Context;

import org.androidannotations.api.builder.ServiceIntentBuilder;

public final class GCMIDListenerServiceBuilder extends ServiceIntentBuilder {
    public GCMIDListenerServiceBuilder(Context context) {
        super(context, GCMIDListenerService_.class);
    }
}
