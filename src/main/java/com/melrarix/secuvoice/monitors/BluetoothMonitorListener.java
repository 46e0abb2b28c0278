package com.melrarix.secuvoice.monitors;

/**
 * Call actions coming from a Bluetooth headset, reported by BluetoothMonitor.
 */
public interface BluetoothMonitorListener {

    /**
     * action is BluetoothMonitor.ACTION_AUDIO when the headset audio link changed, with arg 1 for
     * connected and 0 for disconnected.
     */
    void handleCallAction(int action, int arg);
}
