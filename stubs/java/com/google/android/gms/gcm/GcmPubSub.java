// Stand-in for Google Play services (not served here): only the members this app calls.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

/** Keeps the topics the app subscribed to, per token, in the app's own preferences. */
public class GcmPubSub {

    private final SharedPreferences store;

    private GcmPubSub(Context context) {
        store = context.getApplicationContext().getSharedPreferences("gms_stand_in_pubsub", Context.MODE_PRIVATE);
    }

    public static GcmPubSub getInstance(Context context) {
        return new GcmPubSub(context);
    }

    public void subscribe(String token, String topic, Bundle extras) throws IOException {
        synchronized (GcmPubSub.class) {
            if (token == null || token.isEmpty()) {
                throw new IllegalArgumentException("invalid token: " + token);
            }
            if (topic == null || !topic.startsWith("/topics/")) {
                throw new IllegalArgumentException("invalid topic name: " + topic);
            }
            Set<String> topics = new HashSet<>(store.getStringSet(token, new HashSet<String>()));
            topics.add(topic);
            store.edit().putStringSet(token, topics).apply();
        }
    }
}
