package com.melrarix.secuvoice.swig.securecontacts;

/**
 * Shared counter for OrderBy constructors, kept outside the enum, which cannot use its own statics
 * there.
 */
class OrderBy$SwigNext {
  private OrderBy$SwigNext() {
  }

  static int next = 0;
}
