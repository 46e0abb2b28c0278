package com.melrarix.secuvoice.swig.securecontacts;

/**
 * Shared counter for NumberType constructors, kept outside the enum, which cannot use its own
 * statics there.
 */
class NumberType$SwigNext {
  private NumberType$SwigNext() {
  }

  static int next = 0;
}
