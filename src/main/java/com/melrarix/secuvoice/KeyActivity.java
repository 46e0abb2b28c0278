package com.melrarix.secuvoice;

import com.melrarix.secuvoice.melrarix.core.AppCore;
import com.melrarix.secuvoice.melrarix.core.KeyActivityListener;
import com.melrarix.secuvoice.melrarix.core.KeyStoreManager;

public abstract class KeyActivity extends SecureActionBarActivity implements KeyActivityListener {
    public KeyStoreManager sessionTracker;
    public AppCore securityState;

    @Override
    public void onPause() {
        super.onPause();
        sessionTracker.removeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        securityState.onKeyActivityResumed();
        sessionTracker.addListener(this);
    }
}
