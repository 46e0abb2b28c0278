/*
 * RootDetector that keeps the Context it was built with and has a public static instance slot.
 */
package com.melrarix.secuvoice.melrarix.core;

import android.content.Context;

public final class RootChecker extends RootDetector {
    public static RootChecker instance;
    public Context context;

    public RootChecker(Context context) {
        this.context = context;
    }
}
