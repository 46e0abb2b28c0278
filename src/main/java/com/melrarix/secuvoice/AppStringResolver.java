/*
 * Holds one lazily created StringPlaceholderResolver per process, built from the application
 * context on first use.
 */
package com.melrarix.secuvoice;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AppStringResolver extends StringPlaceholderResolver {
	
	private static AppStringResolver instance;
	private Context appContext;
	
	private AppStringResolver(Context applicationContext) {
		this.appContext = applicationContext;		
	}
	
	public static AppStringResolver getInstance(Context context) {
		if (null == instance) {
			OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
			instance = new AppStringResolver(context.getApplicationContext());
			
			// resolvePlaceholders reads the inherited context field, so it has to be set before
			// the instance is handed out.
			instance.context = instance.appContext;
			
			OnViewChangedNotifier.replaceNotifier(previousNotifier);
		}
		return instance;
	}
}
