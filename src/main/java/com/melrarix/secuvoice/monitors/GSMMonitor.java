/*
 * Turns call-state callbacks into two events. A move from idle to ringing or off-hook calls
 * endCall on each listener, and a return to idle calls onCallDisconnected.
 */
package com.melrarix.secuvoice.monitors;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Follows the phone's call state. gsmCallActive is true while a GSM call rings or is up.
 */
public class GSMMonitor extends PhoneStateListener {

    public boolean gsmCallActive;
    public final Set<GSMMonitorListener> listeners = new CopyOnWriteArraySet<GSMMonitorListener>();
    TelephonyManager telephonyManager;

    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
        boolean active = state != TelephonyManager.CALL_STATE_IDLE;
        // A change between ringing and off-hook keeps active true, so it stops here and listeners
        // hear only changes to or from idle.
        if (active == gsmCallActive) {
            return;
        }
        gsmCallActive = active;
        for (GSMMonitorListener listener : listeners) {
            if (active) {
                listener.endCall();
            } else {
                listener.onCallDisconnected();
            }
        }
    }
}
