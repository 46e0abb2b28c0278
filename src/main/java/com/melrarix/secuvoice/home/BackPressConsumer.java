/*
 * Lets a fragment answer back presses; the home screen navigates back only when this returns true.
 */
package com.melrarix.secuvoice.home;

public interface BackPressConsumer {

    boolean consumeBackPress();
}
