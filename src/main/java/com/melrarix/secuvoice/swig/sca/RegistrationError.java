/*
 * Lists the registration error kinds, each paired with an int code that is passed to and from
 * native code; swigToEnum maps a code back to its constant. Because every constant uses the
 * no-argument constructor, codes follow declaration order, so RE_CONNECTION_ERROR is 0 and
 * RE_ERROR is 5.
 */
package com.melrarix.secuvoice.swig.sca;

public enum RegistrationError {
  RE_CONNECTION_ERROR,
  RE_SERVER_BUSY,
  RE_REJECTED_BY_SERVER,
  RE_TIMEOUT,
  RE_PROTOCOL,
  RE_ERROR;

  @SuppressWarnings("serial")
  public final int swigValue() {
    return swigValue;
  }

  /**
   * Tries the code as an array index first, which works while codes match declaration order, then
   * scans all constants; an unknown code such as 6 or -1 throws IllegalArgumentException.
   */
  public static RegistrationError swigToEnum(int swigValue) {
    RegistrationError[] swigValues = RegistrationError.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (RegistrationError swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + RegistrationError.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private RegistrationError() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private RegistrationError(int swigValue) {
    this.swigValue = swigValue;
    // An explicit value resets the counter, so the constants declared after it continue from
    // swigValue+1.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private RegistrationError(RegistrationError swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter lives in a nested class because an enum constructor may not read the enum's own
   * non-constant static fields.
   */
  private static class SwigNext {
    static int next = 0;
  }
}
