/*
 * Lists certificate and revocation-list verification outcomes, each with an integer code shared
 * with native code. Every constant uses the no-argument constructor, so codes follow declaration
 * order from 0: CERT_OK is 0, CERT_EXPIRED is 3 and GRACE_PERIOD_EXCEEDED is 18. Reordering the
 * constants therefore changes their codes.
 */
package com.melrarix.secuvoice.swig.message;

public enum CertificateVerificationResult {
  CERT_OK,
  CERT_OK_CRL_GRACE_PERIOD,
  CERT_INVALID_UNSPEC,
  CERT_EXPIRED,
  CERT_NOT_YET_VALID,
  CERT_REVOKED,
  CERT_EXTFIELDS_FAIL,
  CHAIN_EXPIRED,
  CHAIN_NOT_YET_VALID,
  CHAIN_REVOKED,
  CHAIN_INCORRECT,
  CRL_OK,
  CRL_INVALID,
  CRL_DOWNLOAD_FAILED,
  CERT_REMOTE_PARSING_FAIL,
  CERT_LOCAL_PARSING_FAIL,
  CRL_EXPIRED,
  UNDECIPHERABLE,
  GRACE_PERIOD_EXCEEDED;

  public final int swigValue() {
    return swigValue;
  }

  public static CertificateVerificationResult swigToEnum(int swigValue) {
    CertificateVerificationResult[] swigValues = CertificateVerificationResult.class.getEnumConstants();
    // Fast path: when codes equal ordinals, swigToEnum(3) returns swigValues[3] directly. The loop
    // below handles explicitly assigned codes, and an unknown value such as 19 or -1 throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (CertificateVerificationResult swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + CertificateVerificationResult.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private CertificateVerificationResult() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private CertificateVerificationResult(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private CertificateVerificationResult(CertificateVerificationResult swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Keeps the running counter outside the enum, because enum constructors may not read the enum's
   * own static fields.
   */
  private static class SwigNext {
    static int next = 0;
    // Suppress default constructor for noninstantiability
    private SwigNext() {}
  }
}
