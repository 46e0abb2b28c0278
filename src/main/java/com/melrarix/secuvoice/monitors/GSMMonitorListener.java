package com.melrarix.secuvoice.monitors;

/**
 * GSM call events reported by GSMMonitor.
 */
public interface GSMMonitorListener {

    /**
     * A GSM call rings or is up: a secure call has to give way.
     */
    void endCall();

    /**
     * The last GSM call is over.
     */
    void onCallDisconnected();
}
