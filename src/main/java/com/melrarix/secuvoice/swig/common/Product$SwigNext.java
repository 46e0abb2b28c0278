package com.melrarix.secuvoice.swig.common;

/**
 * The counter lives here because an enum constructor cannot read its own enum's static fields.
 */
class Product$SwigNext {
  private Product$SwigNext() {
  }
  static int next = 0;
}
