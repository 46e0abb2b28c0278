package com.melrarix.secuvoice.swig.securecall;

/**
 * Shared numbering counter for State constructors, kept outside the enum, which cannot use its own
 * statics there.
 */
class State$SwigNext {
  private State$SwigNext() {
  }

  static int next = 0;
}
