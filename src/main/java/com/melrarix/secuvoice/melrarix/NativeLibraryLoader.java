package com.melrarix.secuvoice.melrarix;

public final class NativeLibraryLoader {


    /**
     * Loads the native libraries (sipenginewrapper and timerwrapper).
     */
    public static void loadLibraries() {
        System.loadLibrary("sipenginewrapper");
        System.loadLibrary("timerwrapper");
    }
}
