package com.melrarix.secuvoice.melrarix;

import com.melrarix.secuvoice.swig.common.CommonEntry;
import com.melrarix.secuvoice.swig.common.IdentifierList;

import java.util.List;

/**
 * Converts a List of CommonEntry objects to an IdentifierList of their ids.
 */


public class IdentifierListConverter {

    public static IdentifierList toIdentifierList(final List entries) {
        IdentifierList ids = new IdentifierList();
        for (final Object entry : entries) {
            ids.add(((CommonEntry) entry).getID());
        }
        return ids;
    }
}
