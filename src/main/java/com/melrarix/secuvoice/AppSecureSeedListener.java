/*
 * Holds one lazily created SecureSeedListener per process, built from the application context on
 * the first getInstance call; later calls return that same object whatever context they pass.
 */
package com.melrarix.secuvoice;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AppSecureSeedListener extends SecureSeedListener {
    
    private static AppSecureSeedListener instance;
    private Context context;
	
    private AppSecureSeedListener(Context applicationContext) {
        this.context = applicationContext;		
    }

    public static AppSecureSeedListener getInstance(Context context) {
        if (null == instance) {
            // Clears the AndroidAnnotations notifier while constructing, then puts the previous
            // one back.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance = new AppSecureSeedListener(context.getApplicationContext());
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
		
        return instance;
    }
	
}
