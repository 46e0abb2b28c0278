/*
 * Receives keystore lock-state events: unlocked, unlock in progress, manual unlock requested and
 * locked.
 */
package com.melrarix.secuvoice.melrarix.core;

public interface KeyActivityListener {

    void onUnlocked();

    void onUnlockInProgress();

    void onRequestManualUnlock();

    void onLocked();
}
