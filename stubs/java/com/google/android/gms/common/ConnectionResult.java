// Stand-in for Google Play services (not served here): only the members this app calls.
package com.google.android.gms.common;

public class ConnectionResult {

    /** Play services are installed and usable. */
    public static final int SUCCESS = 0;

    /** Play services are not installed on the device. */
    public static final int SERVICE_MISSING = 1;
}
