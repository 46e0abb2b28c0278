/*
 * Final subclass of the boot receiver that adds no behaviour of its own.
 */
package com.melrarix.secuvoice;

public final class BootReceiver_ extends BootReceiver {
}
