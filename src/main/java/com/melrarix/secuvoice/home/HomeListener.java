package com.melrarix.secuvoice.home;

/**
 * A screen of the home activity that decides whether the app goes to the background when the
 * keystore locks.
 */
public interface HomeListener {

    /**
     * False keeps the home screen in the foreground on lock.
     */
    boolean shouldHideOnLock();
}
