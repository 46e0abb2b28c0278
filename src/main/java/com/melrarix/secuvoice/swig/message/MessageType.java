/*
 * Maps the three message kinds to the int codes that native calls use, and back again, through
 * swigValue() and swigToEnum().
 */
package com.melrarix.secuvoice.swig.message;

public enum MessageType {
  MT_TEXT,
  MT_TEXT_HOLD,
  MT_CERTIFICATE_REQUEST;

  public final int swigValue() {
    return swigValue;
  }

  public static MessageType swigToEnum(int swigValue) {
    MessageType[] swigValues = MessageType.class.getEnumConstants();
    // The codes are 0, 1 and 2 in declaration order, so swigToEnum(2) returns
    // MT_CERTIFICATE_REQUEST straight from the index; any code outside that range goes through the
    // scan and throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (MessageType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + MessageType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private MessageType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private MessageType(int swigValue) {
    this.swigValue = swigValue;
    // An explicit code resets the counter, so a later no-argument constant continues from that
    // code plus one.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private MessageType(MessageType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * This holds the counter in a nested class, because enum constructors may not read its static
   * fields.
   */
  private static class SwigNext {
    static int next = 0;

    private SwigNext() {}
  }
}
