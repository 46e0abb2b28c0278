package com.melrarix.secuvoice.melrarix.core;

/**
 * Call progress as CallManager reports it, one callback per state the current call reaches.
 */
public interface CallStateListener {

    /** CS_CALLING, CS_RINGING, CS_INCOMING or CS_CONNECTING. */
    void onCallRinging();

    /** CS_CONNECTED. */
    void onCallAnswered();

    /** CS_RECONNECTING. */
    void onCallHeld();

    /** CS_ENDING. */
    void onCallStopped();

    /** CS_ENDED. */
    void onCallDisconnected();
}
