package com.melrarix.secuvoice.monitors;

/**
 * Connectivity events reported by ConnectionMonitor.
 */
public interface ConnectionMonitorListener {

    void onConnectionLost();

    void onConnectionRestored();

    /**
     * The active network changed while connected (another network or a new address).
     */
    void onStatusChanged();
}
