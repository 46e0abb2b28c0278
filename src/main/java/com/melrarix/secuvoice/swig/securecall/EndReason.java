/*
 * Lists the reasons a call can end, from hang-up and busy cases to network, crypto and certificate
 * failures, and each reason carries the int code exchanged with native code.
 */
package com.melrarix.secuvoice.swig.securecall;

public enum EndReason {
  ER_NONE,
  ER_DECLINED,
  ER_BUSY,
  ER_TEMPORARILY_UNAVAILABLE,
  ER_MISSED,
  ER_HANGUP,
  ER_REQUEST_TERMINATED,
  ER_NO_ANSWER,
  ER_NOT_FOUND,
  ER_ERROR_NETWORK,
  ER_ERROR_DEVICE,
  ER_ERROR_NOT_ACCEPTABLE_CALL,
  ER_ERROR_CRYPTO,
  ER_KEYAGREEMENT_FAIL,
  ERR_CERT_INVALID_UNSPEC,
  ERR_CERT_EXPIRED,
  ERR_CERT_NOT_YET_VALID,
  ERR_CERT_REVOKED,
  ERR_CHAIN_EXPIRED,
  ERR_CHAIN_NOT_YET_VALID,
  ERR_CHAIN_REVOKED,
  ERR_CHAIN_INCORRECT,
  ERR_CRL_INVALID,
  ERR_CRL_DOWNLOAD_FAILED,
  ERR_CERT_LOCAL_PARSE,
  ERR_CERT_REMOTE_PARSE,
  ERR_CRL_EXPIRED;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * The code is first tried as an array index and accepted only if the constant at that index
   * holds the same code; otherwise every constant is scanned, and the method throws if none
   * matches. With numbering 0 to 26, code 5 hits ER_HANGUP directly, while 27 or -1 throws.
   */
  public static EndReason swigToEnum(int swigValue) {
    EndReason[] swigValues = EndReason.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (EndReason swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + EndReason.class + " with value " + swigValue);
  }

  /**
   * Takes the running counter and advances it, so constants declared without an argument get the
   * codes 0, 1, 2 and so on in order.
   */
  @SuppressWarnings("unused")
  private EndReason() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private EndReason(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private EndReason(EndReason swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Kept in a nested class because enum constructors cannot use the enum's own static fields.
   */
  private static class SwigNext {
    private SwigNext() {
    }

    static int next = 0;
  }
}
