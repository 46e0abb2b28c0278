/*
 * Each create call wraps a context in a new IdentifierListConverter subclass instance. The
 * conversion itself is done by the inherited static method.
 */
package com.melrarix.secuvoice.melrarix;

import android.content.Context;

public final class ConverterFactory
        extends IdentifierListConverter {

    private Context context;

    private ConverterFactory(Context context) {
        this.context = context;
    }

    public static ConverterFactory create(Context context) {
        return new ConverterFactory(context);
    }
}
