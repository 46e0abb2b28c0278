/*
 * Selects whether a picker returns a whole contact or a single number.
 */
package com.melrarix.secuvoice.contacts;

public enum PickerMode {
    NUMBER_PICKER,
    CONTACT_PICKER,
}
