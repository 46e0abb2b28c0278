/*
 * Background task, given an id, no delay and a serial key, that reloads the owner fragment's
 * conversation list; any throwable is handed to the default uncaught exception handler on the
 * executing thread.
 */
package com.melrarix.secuvoice.messages;

import org.androidannotations.api.BackgroundExecutor;

final class ConversationTask extends BackgroundExecutor.Task {

	final ConversationListFragment_ owner;

	ConversationTask(ConversationListFragment_ owner, String id, String serial) {
		super(id, 0, serial);
		this.owner = owner;
	}

	@Override
	public final void execute() {
		try {
			ConversationListFragment_.callSuperReloadList(owner);
		} catch (Throwable throwable) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
					throwable);
		}
	}
}
