/*
 * Lists the call states, from CS_NONE through ringing, connecting and connected to CS_ENDED, and
 * each state holds the int code that CallController.getState converts.
 */
package com.melrarix.secuvoice.swig.securecall;

public enum State {
  CS_NONE,
  CS_RINGING,
  CS_CALLING,
  CS_INCOMING,
  CS_RECONNECTING,
  CS_CONNECTING,
  CS_CONNECTED,
  CS_ENDING,
  CS_ENDED;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Codes 0 to 8 index directly, so 6 gives CS_CONNECTED; any other code finds no match in the
   * scan and throws IllegalArgumentException.
   */
  public static State swigToEnum(int swigValue) {
    State[] swigValues = State.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (State swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + State.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private State() {
    this.swigValue = SwigNext.next++;
  }

  /**
   * An explicit code resets the counter to that code plus one, so later constants without an
   * argument continue numbering after it.
   */
  @SuppressWarnings("unused")
  private State(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private State(State swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Shared numbering counter for State constructors, kept in a nested class because the enum cannot
   * use its own statics there.
   */
  private static class SwigNext {
    private SwigNext() {
    }

    static int next = 0;
  }
}
