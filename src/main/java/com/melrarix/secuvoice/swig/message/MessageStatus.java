/*
 * Lists the message states together with the int codes that native calls use, and converts an int
 * code back to its constant.
 */
package com.melrarix.secuvoice.swig.message;

public enum MessageStatus {
  MS_NONE,
  MS_DRAFT,
  MS_NEW,
  MS_SENT,
  MS_SENDING,
  MS_SEND_ERROR,
  MS_NO_PUBKEY,
  MS_KEYSTORE_LOCKED,
  MS_CRYPTO_ERROR,
  MS_VERIFICATION_FAILED,
  MS_ENCRYPTED,
  MS_DECRYPTED,
  MS_NEW_RECEIVED,
  MS_DECRYPTION_FAILED;

  public final int swigValue() {
    return swigValue;
  }

  public static MessageStatus swigToEnum(int swigValue) {
    MessageStatus[] swigValues = MessageStatus.class.getEnumConstants();
    // Fast path: the constants here take codes 0 to 13 in order, so code 13 is index 13,
    // MS_DECRYPTION_FAILED.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    // Otherwise every constant is scanned; code 14 matches none and reaches the exception.
    for (MessageStatus swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + MessageStatus.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private MessageStatus() {
    // Each constant uses this constructor, so the codes count up from zero in declaration order.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private MessageStatus(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private MessageStatus(MessageStatus swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    static int next = 0;

    private SwigNext() {}
  }
}
