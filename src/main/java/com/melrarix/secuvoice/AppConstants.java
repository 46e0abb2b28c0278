/*
 * Declares an empty final class with no fields or methods.
 */
package com.melrarix.secuvoice;

public final class AppConstants {
}
