/*
 * Two contact sort orders, last name then first name ascending (code 0) and first name then last
 * name ascending (code 1), and each keeps its int code, which swigValue() exposes.
 */
package com.melrarix.secuvoice.swig.securecontacts;

public enum OrderBy {
  LASTNAME_FIRSTNAME_ASC,
  FIRSTNAME_LASTNAME_ASC;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * A code of 0 returns LASTNAME_FIRSTNAME_ASC by direct index, while any code that no constant
   * holds throws IllegalArgumentException after the linear scan.
   */
  public static OrderBy swigToEnum(int swigValue) {
    OrderBy[] swigValues = OrderBy.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (OrderBy swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + OrderBy.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private OrderBy() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private OrderBy(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  /**
   * Copies another constant's code and moves the shared counter past it, so the next constant
   * without an argument takes the following number.
   */
  @SuppressWarnings("unused")
  private OrderBy(OrderBy swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Shared counter for OrderBy constructors, kept in a nested class because the enum cannot
   * use its own statics there.
   */
  private static class SwigNext {
    private SwigNext() {
    }

    static int next = 0;
  }
}
