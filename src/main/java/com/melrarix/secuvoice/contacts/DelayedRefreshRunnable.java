/*
 * Runnable holding the activity that, when run, passes it to
 * SaveSecureContactActivity_.runSuperOnPinTimeout on whatever thread executes it.
 */
package com.melrarix.secuvoice.contacts;

final class DelayedRefreshRunnable implements Runnable {

    final SaveSecureContactActivity_ activity;

    DelayedRefreshRunnable(SaveSecureContactActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        SaveSecureContactActivity_.runSuperOnPinTimeout(this.activity);
    }

}
