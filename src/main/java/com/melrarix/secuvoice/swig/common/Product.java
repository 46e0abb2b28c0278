/*
 * Maps three product constants to integer codes shared with native code. Constants declared
 * without arguments take consecutive codes from SwigNext, so BUND, CSEC and VODAFONE get 0, 1 and
 * 2.
 */
package com.melrarix.secuvoice.swig.common;

public enum Product {
  BUND 
  ,
  CSEC 
  ,
  VODAFONE 
  ;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Tries the code as an array index first, then scans every constant; for example 2 hits VODAFONE
   * directly, while 5 fails both and throws IllegalArgumentException.
   */
  public static Product swigToEnum(int swigValue) {
    Product[] swigValues = Product.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (Product swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + Product.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private Product() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private Product(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private Product(Product swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Holds the counter outside the enum because Java forbids enum constructors from reading the
   * enum's own non-constant static fields.
   */
  private static class SwigNext {
    private SwigNext() {
    }
    static int next = 0;
  }
}
