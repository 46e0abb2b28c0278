/*
 * Empty interface with no methods, usable only as a type marker.
 */
package com.melrarix.secuvoice.contacts;

public interface ContactSelectionListener
{
}
