/*
 * Tracks connectivity as a connected flag plus a key for the active network, and refreshes both on
 * each connectivity broadcast. onReceive compares the new values with the old ones. A drop pauses
 * registration in the engine and calls onConnectionLost. A return calls onConnectionRestored. A
 * changed network key while still connected triggers handleIpChange and onStatusChanged. connected
 * and networkKey must already hold the current state when the receiver is registered, which the
 * subclass does.
 */
package com.melrarix.secuvoice.monitors;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.melrarix.secuvoice.melrarix.core.AppCore;
import com.melrarix.secuvoice.swig.core.CoreHelper;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Follows the connectivity broadcasts: tells its listeners when the connection is lost, restored
 * or moved to another network, and hands a loss or a network change to the engine.
 */
public class ConnectionMonitor extends BroadcastReceiver {

    Context context;
    ConnectivityManager connectivityManager;
    private final Set<ConnectionMonitorListener> listeners = new CopyOnWriteArraySet<ConnectionMonitorListener>();
    /**
     * Last observed state; onReceive reads it as the previous value before overwriting it.
     */
    boolean connected;
    /**
     * Null while offline, as returned by currentNetworkKey.
     */
    String networkKey;

    public final boolean isConnected() {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Any connected network but a 2G mobile one counts as good coverage.
     */
    public final boolean hasGoodCoverage() {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return false;
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return true;
        }
        // Only mobile networks get here: the listed 2G subtypes give false, and every other
        // subtype, including an unknown one, gives true.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return false;
            default:
                return true;
        }
    }

    public final void addListener(ConnectionMonitorListener listener) {
        listeners.add(listener);
    }

    public final void removeListener(ConnectionMonitorListener listener) {
        listeners.remove(listener);
    }

    final String currentNetworkKey() {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return null;
        }
        // Joins type, subtype and extra info with colons, so a change in any of the three makes a
        // new key and is seen as a network change.
        return info.getType() + ":" + info.getSubtype() + ":" + info.getExtraInfo();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Both previous values are saved first because the next two lines replace them.
        boolean wasConnected = connected;
        String previousKey = networkKey;
        connected = isConnected();
        networkKey = currentNetworkKey();
        if (wasConnected && !connected) {
            // Offline, registration is paused until CoreService restarts the core on restore.
            CoreHelper.pauseRegistration();
            for (ConnectionMonitorListener listener : listeners) {
                listener.onConnectionLost();
            }
        } else if (!wasConnected && connected) {
            for (ConnectionMonitorListener listener : listeners) {
                listener.onConnectionRestored();
            }
        } else if (connected && !networkKey.equals(previousKey)) {
            AppCore.handleIpChange();
            for (ConnectionMonitorListener listener : listeners) {
                listener.onStatusChanged();
            }
        }
    }
}
