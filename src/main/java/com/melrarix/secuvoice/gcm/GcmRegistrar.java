/*
 * Records the push token with the app core and reports whether push delivery can be used.
 */
package com.melrarix.secuvoice.gcm;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.melrarix.secuvoice.melrarix.core.AppCore;
import com.melrarix.secuvoice.melrarix.core.RegistrationManager;
import com.melrarix.secuvoice.swig.sip.PushService;

public class GcmRegistrar {

    private static final String TAG = GcmRegistrar.class.getSimpleName();

    Context context;

    AppCore core;

    RegistrationManager registrationManager;

    String senderId;

    private boolean registered;

    public void setPushId(String id) {
        // The flag is set before the core call and is never cleared, so a single call is enough to
        // keep it true for the life of this object.
        registered = true;
        core.registrar.setPushInfo(PushService.PS_GCM, id);
    }

    public final boolean isAvailable() {
        // True only when Play services reports SUCCESS and setPushId has run on this instance.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS && registered;
    }

}
