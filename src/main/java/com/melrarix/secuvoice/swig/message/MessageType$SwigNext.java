package com.melrarix.secuvoice.swig.message;

/**
 * This holds the counter outside the enum, because enum constructors may not read its static
 * fields.
 */
class MessageType$SwigNext {
  static int next = 0;

  private MessageType$SwigNext() {}
}
