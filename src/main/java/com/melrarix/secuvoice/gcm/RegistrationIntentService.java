/*
 * Fetches a GCM token for the registrar's sender id and subscribes it to the global topic. It then
 * hands the token to the registrar and broadcasts locally that registration has finished. It runs
 * on the IntentService worker thread and needs registrar to be injected first.
 */
package com.melrarix.secuvoice.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.google.android.gms.gcm.GcmPubSub;
import com.google.android.gms.iid.InstanceID;
import com.melrarix.secuvoice.melrarix.core.LockSettings;

public class RegistrationIntentService extends IntentService {

    private static final String TAG = RegistrationIntentService.class.getSimpleName();

    GcmRegistrar registrar;

    LockSettings preferences;

    public RegistrationIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            // The registrar supplies both the context and the sender id, so registrar must not be
            // null here.
            String token = InstanceID.getInstance(registrar.context).getToken(registrar.senderId, "GCM", null);

            // Subscribe to topic channels
            GcmPubSub.getInstance(this).subscribe(token, "/topics/global", null);

            // With the GcmRegistrar_ singleton, this only queues the store on a background thread.
            registrar.setPushId(token);
        } catch (Exception e) {
        }
        // Notify listeners that registration has finished
        Intent registrationComplete = new Intent("registrationComplete");
        // The broadcast is sent whether or not the token steps above completed.
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }

}
