package com.melrarix.secuvoice;

import com.melrarix.secuvoice.melrarix.core.AppCore;
import com.melrarix.secuvoice.melrarix.core.KeyActivityListener;
import com.melrarix.secuvoice.melrarix.core.KeyStoreManager;

public abstract class KeyActivity extends SecureActionBarActivity implements KeyActivityListener {
    public KeyStoreManager sessionTracker;
    public AppCore securityState;

    @Override
    protected void onPause() {
        super.onPause();
        sessionTracker.removeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        securityState.onKeyActivityResumed();
        sessionTracker.addListener(this);
    }
}
