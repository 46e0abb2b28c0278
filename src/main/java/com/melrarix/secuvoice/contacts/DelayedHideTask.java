/*
 * Background task, delayed 5000 ms through the BackgroundExecutor.Task constructor, that runs the
 * fragment's base autoHideHeader; any Throwable is handed to the default uncaught-exception
 * handler.
 */
package com.melrarix.secuvoice.contacts;

import org.androidannotations.api.BackgroundExecutor;

final class DelayedHideTask extends BackgroundExecutor.Task {

    final ContactListFragment fragment;

    DelayedHideTask(ContactListFragment fragment, String id, String serial) {
        super(id, 5000, serial);
        this.fragment = fragment;
    }

    @Override
    public final void execute() {
        try {
            ContactListFragment.callSuperScheduleDelayedHide(this.fragment);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),e);
        }
    }

}
