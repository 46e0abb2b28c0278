/*
 * Two number kinds, NT_E2E with code 0 and NT_BREAKOUT with code 1, and swigToEnum turns a native
 * int back into the matching constant.
 */
package com.melrarix.secuvoice.swig.securecontacts;

public enum NumberType {
  NT_E2E,
  NT_BREAKOUT;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Code 1 indexes straight to NT_BREAKOUT because its position and code agree, while 2 or any
   * negative code finds no match in the scan and throws IllegalArgumentException.
   */
  public static NumberType swigToEnum(int swigValue) {
    NumberType[] swigValues = NumberType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (NumberType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + NumberType.class + " with value " + swigValue);
  }

  /**
   * Constants declared without an argument draw their codes from the shared counter, in
   * declaration order.
   */
  @SuppressWarnings("unused")
  private NumberType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private NumberType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private NumberType(NumberType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Shared counter for NumberType constructors, kept in a nested class because the enum cannot
   * use its own statics there.
   */
  private static class SwigNext {
    private SwigNext() {
    }

    static int next = 0;
  }
}
