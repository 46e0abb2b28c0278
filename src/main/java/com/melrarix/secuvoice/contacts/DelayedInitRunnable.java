/*
 * Runnable holding the activity that, when run, passes it to
 * SaveSecureContactActivity_.runSuperOnTakePhoto on whatever thread executes it.
 */
package com.melrarix.secuvoice.contacts;

final class DelayedInitRunnable implements Runnable {

    final SaveSecureContactActivity_ activity;

    DelayedInitRunnable(SaveSecureContactActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        SaveSecureContactActivity_.runSuperOnTakePhoto(this.activity);
    }

}
