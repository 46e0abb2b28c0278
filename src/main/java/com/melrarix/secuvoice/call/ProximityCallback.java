/*
 * Receives the trigger ProximitySensorListener fires when the device is turned face down near
 * something.
 */
package com.melrarix.secuvoice.call;

public interface ProximityCallback {

    void onTrigger();

}
