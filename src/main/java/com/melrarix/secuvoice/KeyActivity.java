/*
 * Base activity that listens for key store events only while resumed: onResume notifies the app
 * core and adds itself as listener, onPause removes it. Subclasses must set both fields before the
 * first resume.
 */
package com.melrarix.secuvoice;

import com.melrarix.secuvoice.melrarix.core.AppCore;
import com.melrarix.secuvoice.melrarix.core.KeyActivityListener;
import com.melrarix.secuvoice.melrarix.core.KeyStoreManager;

public abstract class KeyActivity extends SecureActionBarActivity implements KeyActivityListener {
    public KeyStoreManager keyStoreManager;
    public AppCore appCore;

    @Override
    protected void onPause() {
        super.onPause();
        keyStoreManager.removeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        appCore.onKeyActivityResumed();
        keyStoreManager.addListener(this);
    }
}
