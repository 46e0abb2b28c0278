package com.melrarix.secuvoice.swig.message;

/**
 * Java enum constructors cannot read the enum's own non-constant static fields, so the counter
 * lives here.
 */
class MessageStatus$SwigNext {
  static int next = 0;

  private MessageStatus$SwigNext() {}
}
