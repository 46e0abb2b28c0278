/*
 * Entry point that hands out intent builders aimed at this service class.
 */
package com.melrarix.secuvoice.gcm;

import android.content.Context;

public final class GCMIDListenerService_ extends GCMIDListenerService {
    public static GCMIDListenerServiceBuilder createBuilder(Context context) {
        return new GCMIDListenerServiceBuilder(context);
    }
}
