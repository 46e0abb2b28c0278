// Stand-in for Google Play services (not served here): only the members this app calls.
package com.google.android.gms.gcm;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;

/** Topic subscriptions: no push server is reached here, so a subscription changes nothing. */
public class GcmPubSub {

    private GcmPubSub() {
    }

    public static GcmPubSub getInstance(Context context) {
        return new GcmPubSub();
    }

    public void subscribe(String token, String topic, Bundle extras) throws IOException {
    }
}
