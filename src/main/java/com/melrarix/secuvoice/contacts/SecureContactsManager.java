/*
 * Keeps one process-wide secure contacts manager bound to the application context, created on the
 * first getInstance call.
 */
package com.melrarix.secuvoice.contacts;

import android.content.Context;

public final class SecureContactsManager extends SecureContactsListener {

    private static SecureContactsManager instance;
    private Context appContext;

    private SecureContactsManager(Context context) {
        appContext = context;
    }

    public static SecureContactsManager getInstance(Context context) {
        if (instance == null) {
            org.androidannotations.api.view.OnViewChangedNotifier scope = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier((org.androidannotations.api.view.OnViewChangedNotifier) null);
            // The application context is stored rather than the caller's, and later calls ignore
            // the context they pass.
            instance = new SecureContactsManager(context.getApplicationContext());
            // Fills the inherited context field that number reads and deletions use.
            instance.context = instance.appContext;
            org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(scope);
        }
        return instance;
    }

}
