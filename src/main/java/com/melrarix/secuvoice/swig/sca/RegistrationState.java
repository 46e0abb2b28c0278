/*
 * Lists the registration states, each paired with an int code that is passed to and from native
 * code; swigToEnum maps a code back to its constant. Every constant uses the no-argument
 * constructor, so codes follow declaration order, from RS_IDLE as 0 to RS_COMPLETE as 7.
 */
package com.melrarix.secuvoice.swig.sca;

public enum RegistrationState {
  RS_IDLE,
  RS_INITIALIZING,
  RS_CONNECTING,
  RS_AUTHENTICATING,
  RS_CONNECTED,
  RS_REQUEST_CERTS,
  RS_REQUEST_SIPSETTINGS,
  RS_COMPLETE;

  @SuppressWarnings("serial")
  public final int swigValue() {
    return swigValue;
  }

  /**
   * For example, code 4 passes the index check and returns RS_CONNECTED directly; if codes ever
   * differ from their positions, the loop finds the match, and a code such as 8 throws
   * IllegalArgumentException.
   */
  public static RegistrationState swigToEnum(int swigValue) {
    RegistrationState[] swigValues = RegistrationState.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (RegistrationState swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + RegistrationState.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private RegistrationState() {
    // The counter starts at 0 and rises by one for each constant as it is built in declaration
    // order.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private RegistrationState(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private RegistrationState(RegistrationState swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Holds the counter outside the enum because enum constructors cannot read the enum's own
   * non-constant static fields.
   */
  private static class SwigNext {
    static int next = 0;
  }
}
