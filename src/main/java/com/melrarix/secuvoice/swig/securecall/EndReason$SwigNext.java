package com.melrarix.secuvoice.swig.securecall;

/**
 * Kept outside the enum because enum constructors cannot use the enum's own static fields.
 */
class EndReason$SwigNext {
  private EndReason$SwigNext() {
  }

  static int next = 0;
}
