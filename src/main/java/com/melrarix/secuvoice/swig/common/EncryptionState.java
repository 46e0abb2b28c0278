/*
 * Maps the three encryption states to int codes and back for the native layer.
 */
package com.melrarix.secuvoice.swig.common;

public enum EncryptionState {
  ES_ENCRYPTED,
  ES_PREPARING,
  ES_NONE;

  public final int swigValue() {
    return swigValue;
  }

  public static EncryptionState swigToEnum(int swigValue) {
    EncryptionState[] swigValues = EncryptionState.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (EncryptionState swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + EncryptionState.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private EncryptionState() {
    // Constants use this constructor, taking 0, 1 and 2 from the shared counter in declaration
    // order, so ES_NONE is 2.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private EncryptionState(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private EncryptionState(EncryptionState swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter sits in a nested class because an enum constructor may not read the enum's own
   * non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
