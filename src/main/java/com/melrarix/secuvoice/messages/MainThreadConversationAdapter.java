/*
 * A ConversationAdapter whose setConversations and updateConversation calls are posted to the main
 * looper. This lets them be called from any thread, while the list change and the data-set
 * notification still happen on the UI thread. Because the calls are posted, they run later, not
 * before the call returns. create is the only way to build one, and it supplies the context used
 * to inflate rows.
 */
package com.melrarix.secuvoice.messages;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public final class MainThreadConversationAdapter extends ConversationAdapter {

	public static MainThreadConversationAdapter create(Context context) {
		MainThreadConversationAdapter createdMainThreadConversationAdapter = 
				new MainThreadConversationAdapter(context);
		return createdMainThreadConversationAdapter;
	}

	private Handler mainHandler = new Handler(Looper.getMainLooper());
	private Context context4;

	private MainThreadConversationAdapter(Context context) {
		this.context4 = context;
		// The inherited context field is the one getView inflates rows from.
		this.context = this.context4;
	}

	@Override
	public final void updateConversation(final MessageConversation conspect) {
		mainHandler.post(new Runnable() {

			@Override
			public final void run() {
				MainThreadConversationAdapter.super.updateConversation(conspect);
			}

		});
	}

	@Override
	public final void setConversations(final List conversations) {
		mainHandler.post(new Runnable() {

			@Override
			public final void run() {
				MainThreadConversationAdapter.super.setConversations(conversations);
			}

		});
	}

}
