/*
 * Lazily created singleton message listener bound to the application context. getInstance builds
 * it only on the first call, with the view notifier cleared during construction and then restored.
 * Later calls return the same object whatever context they pass.
 */
package com.melrarix.secuvoice.messages;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainThreadMessageListener extends MessageListenerAdapter {

	private Context context;
	private static MainThreadMessageListener instance;

	private MainThreadMessageListener(Context context) {
		this.context = context;
	}

	public static MainThreadMessageListener getInstance(Context context) {
		if (null == instance) {
			final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);

			final Context appContext = context.getApplicationContext();
			instance = new MainThreadMessageListener(appContext);

			OnViewChangedNotifier.replaceNotifier(previousNotifier);
		}

		return instance;
	}
}
