/*
 * Mirrors a three-value authenticity enum, giving each constant an int code for crossing to native
 * code and back.
 */
package com.melrarix.secuvoice.swig.common;

public enum AuthenticityLevel {
  AL_UNKNOWN,
  AL_CONFLICT,
  AL_TRUSTED;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Tries the code as an array index first, then scans all constants, and throws for a code no
   * constant carries; AL_TRUSTED has code 2, so swigToEnum(2) returns from the index check while 7
   * falls through to the exception.
   */
  public static AuthenticityLevel swigToEnum(int swigValue) {
    AuthenticityLevel[] swigValues = AuthenticityLevel.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (AuthenticityLevel swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + AuthenticityLevel.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private AuthenticityLevel() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private AuthenticityLevel(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private AuthenticityLevel(AuthenticityLevel swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
