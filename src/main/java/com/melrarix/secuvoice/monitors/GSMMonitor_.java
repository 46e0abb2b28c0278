/*
 * Creates the single GSMMonitor for the process and seeds gsmCallActive from the current call
 * state before it starts listening for call-state changes.
 */
package com.melrarix.secuvoice.monitors;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Process-wide single instance bound to the application context.
 */
public final class GSMMonitor_ extends GSMMonitor {

    private static GSMMonitor_ instance;
    private Context appContext;

    private GSMMonitor_(Context context) {
        appContext = context;
    }

    public static GSMMonitor_ getInstance(Context context) {
        if (instance == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance = new GSMMonitor_(context.getApplicationContext());
            instance.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance;
    }

    private void init_() {
        telephonyManager = ((TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE));
        // Seeded here so that a call already ringing or up at startup is not reported as new: the
        // first callback with that same state is dropped by onCallStateChanged.
        gsmCallActive = telephonyManager.getCallState() != TelephonyManager.CALL_STATE_IDLE;
        telephonyManager.listen(this, PhoneStateListener.LISTEN_CALL_STATE);
    }
}
