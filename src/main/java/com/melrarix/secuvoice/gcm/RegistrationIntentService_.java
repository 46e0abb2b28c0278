/*
 * Wires the registrar singleton and lock settings into the registration service and hands out
 * builders that start it.
 */
package com.melrarix.secuvoice.gcm;

import android.content.Context;

import com.melrarix.secuvoice.melrarix.core.LockSettings_;

public final class RegistrationIntentService_ extends RegistrationIntentService {
    public static RegistrationIntentServiceBuilder createBuilder(Context context) {
        return new RegistrationIntentServiceBuilder(context);
    }

    @Override
    public void onCreate() {
        RegistrationIntentService_.this.registrar = GcmRegistrar_.getInstance(RegistrationIntentService_.this);
        RegistrationIntentService_.this.preferences = LockSettings_.getInstance(RegistrationIntentService_.this);
        // Both fields are set before the parent's onCreate, so they exist before any intent is
        // handled.
        super.onCreate();
    }
}
