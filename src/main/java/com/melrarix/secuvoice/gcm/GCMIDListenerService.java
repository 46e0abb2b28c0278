package com.melrarix.secuvoice.gcm;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

public class GCMIDListenerService extends InstanceIDListenerService {

    private static final String TAG = GCMIDListenerService.class.getSimpleName();

    /**
     * A refreshed token must be fetched and registered again, which RegistrationIntentService_
     * does.
     */
    @Override
    public void onTokenRefresh() {
        Intent intent = new Intent(this, RegistrationIntentService_.class);
        startService(intent);
    }
}
