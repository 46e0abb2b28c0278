/*
 * Runnable holding the activity that, when run, passes it to
 * SaveSecureContactActivity_.runSuperOnDeletePhoto on whatever thread executes it.
 */
package com.melrarix.secuvoice.contacts;

final class DelayedFinishRunnable implements Runnable {

    final SaveSecureContactActivity_ activity;

    DelayedFinishRunnable(SaveSecureContactActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        SaveSecureContactActivity_.runSuperOnDeletePhoto(this.activity);
    }

}
