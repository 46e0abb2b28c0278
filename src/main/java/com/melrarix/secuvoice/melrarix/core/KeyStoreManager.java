/*
 * Wraps the native keystore controller: lock, unlock and requestUnlock pass straight through to
 * it. The constructor registers this object as the controller's listener through
 * CoreHelper.createKeystoreController. The four state callbacks then arrive in the on... overrides
 * and are fanned out to every registered KeyActivityListener. isUnlocked is the negation of the
 * controller's isLocked.
 */
package com.melrarix.secuvoice.melrarix.core;

import com.melrarix.secuvoice.melrarix.NativeLibraryLoader;
import com.melrarix.secuvoice.swig.core.CoreHelper;
import com.melrarix.secuvoice.swig.keystore.BaseKeystoreListener;
import com.melrarix.secuvoice.swig.keystore.KeystoreController;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class KeyStoreManager extends BaseKeystoreListener
{
    private static final String TAG = KeyStoreManager.class.getSimpleName();
    public KeystoreController keystoreController;
    /**
     * Copy-on-write, so callbacks can iterate while listeners are added or removed. Each listener
     * is held once.
     */
    private Set<KeyActivityListener> listeners;

    static
    {
        // Loaded when the class initialises, so the native calls in the constructor can resolve.
        NativeLibraryLoader.loadLibraries();
    }

    public KeyStoreManager()
    {
        listeners = new CopyOnWriteArraySet<>();
        keystoreController = CoreHelper.createKeystoreController(this);
    }

    /**
     * Lock the Keystore.
     */
    public void lock() {
        keystoreController.lock();
    }

    public final void addListener(KeyActivityListener listener)
    {
        listeners.add(listener);
    }

    public final boolean unlock(String password)
    {
        // Returns the controller's result unchanged. True or false comes from the native side.
        return keystoreController.unlock(password);
    }

    /**
     * Requests an unlock of the keystore.
     */
    public void requestUnlock() {
        keystoreController.requestUnlock();
    }

    public final void removeListener(KeyActivityListener listener)
    {
        listeners.remove(listener);
    }

    public final boolean isUnlocked()
    {
        return !keystoreController.isLocked();
    }

    @Override
    public void onLocked() {
        // The enhanced for uses a snapshot of the set, so a listener that removes itself here
        // doesn't disturb the loop.
        for (KeyActivityListener listener: this.listeners) {
            listener.onLocked();
        }
    }

    @Override
    public void onRequestManualUnlock() {
        for (KeyActivityListener listener: this.listeners) {
            listener.onRequestManualUnlock();
        }
    }

    @Override
    public void onUnlockInProgress() {
        for (KeyActivityListener listener: this.listeners) {
            listener.onUnlockInProgress();
        }
    }

    @Override
    public void onUnlocked() {
        for (KeyActivityListener listener: this.listeners) {
            listener.onUnlocked();
        }
    }
}
