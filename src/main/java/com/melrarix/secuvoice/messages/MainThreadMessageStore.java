/*
 * Singleton message store that delivers change notifications to conversation observers on the main
 * thread. Id resolution runs on the calling thread in MessageStore. Each notify method then posts
 * the delivery to a main-looper handler, so observers may touch views. getInstance wires the
 * converter and the shared main-thread listener on the first call.
 */
package com.melrarix.secuvoice.messages;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.melrarix.secuvoice.melrarix.ConverterFactory;
import com.melrarix.secuvoice.swig.message.MessageEntry;

import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.List;

public final class MainThreadMessageStore extends MessageStore {

	/**
	 * Bound to the main looper whichever thread creates the store.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper());
	private static MainThreadMessageStore instance;
	private Context context;

	private MainThreadMessageStore(Context context) {
		this.context = context;
	}

	/**
	 * The context argument is used only on the first call; its application context is kept so no
	 * activity is retained.
	 */
	public static MainThreadMessageStore getInstance(Context context) {
		if (null == instance) {
			final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);

			final Context appContext = context.getApplicationContext();
			instance = new MainThreadMessageStore(appContext);

			instance.coreManager = ConverterFactory.create(appContext);
			instance.messageListener = MainThreadMessageListener.getInstance(appContext);

			OnViewChangedNotifier.replaceNotifier(previousNotifier);
		}

		return instance;
	}

	/**
	 * The observer set is read when the posted task runs, not when it is posted, so an observer
	 * removed in between is not called.
	 */
	@Override
	public final void notifyInserted(final List<MessageEntry> entries) {
		mainHandler.post(new Runnable() {
			@Override
			public final void run() {
				MainThreadMessageStore.super.notifyInserted(entries);
			}
		});
	}

	@Override
	public final void notifyUpdated(final List<MessageEntry> entries) {
		mainHandler.post(new Runnable() {
			@Override
			public final void run() {
				MainThreadMessageStore.super.notifyUpdated(entries);
			}
		});
	}

	@Override
	public final void notifyDeleted(final List<Long> entries) {
		mainHandler.post(new Runnable() {
			@Override
			public final void run() {
				MainThreadMessageStore.super.notifyDeleted(entries);
			}
		});
	}
}
