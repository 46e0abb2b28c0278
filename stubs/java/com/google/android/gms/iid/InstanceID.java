// Stand-in for Google Play services (not served here): only the members this app calls.
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Base64;

import java.io.IOException;
import java.security.SecureRandom;

/** Hands out a token of its own per app instance, made once and kept in the app's preferences. */
public class InstanceID {

    private static final String TOKEN_KEY = "token";

    private final SharedPreferences store;

    private InstanceID(Context context) {
        store = context.getApplicationContext().getSharedPreferences("gms_stand_in_iid", Context.MODE_PRIVATE);
    }

    public static InstanceID getInstance(Context context) {
        return new InstanceID(context);
    }

    public String getToken(String authorizedEntity, String scope, Bundle extras) throws IOException {
        synchronized (InstanceID.class) {
            if (authorizedEntity == null || authorizedEntity.isEmpty()) {
                throw new IOException("no sender id");
            }
            String token = store.getString(TOKEN_KEY, null);
            if (token == null) {
                byte[] bytes = new byte[32];
                new SecureRandom().nextBytes(bytes);
                token = Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
                store.edit().putString(TOKEN_KEY, token).commit();
            }
            return token;
        }
    }
}
