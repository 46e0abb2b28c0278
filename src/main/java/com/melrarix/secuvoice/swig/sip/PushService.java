/*
 * Maps the three push service choices to ints shared with native code. Because only the
 * no-argument constructor is used, the values run 0, 1 and 2 in declaration order.
 */
package com.melrarix.secuvoice.swig.sip;

public enum PushService {
	PS_NONE,
	PS_GCM,
	PS_APN;

	public final int swigValue() {
		return swigValue;
	}

	public static PushService swigToEnum(int swigValue) {
		PushService[] swigValues = PushService.class.getEnumConstants();
		// For example, swigToEnum(1) returns PS_GCM from index 1, while swigToEnum(-1) skips the
		// index check, finds no match in the loop and throws IllegalArgumentException.
		if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
			return swigValues[swigValue];
		for (PushService swigEnum : swigValues)
			if (swigEnum.swigValue == swigValue)
				return swigEnum;
		throw new IllegalArgumentException("No enum " + PushService.class + " with value " + swigValue);
	}

	@SuppressWarnings("unused")
	private PushService() {
		this.swigValue = SwigNext.next++;
	}

	@SuppressWarnings("unused")
	private PushService(int swigValue) {
		this.swigValue = swigValue;
		SwigNext.next = swigValue+1;
	}

	@SuppressWarnings("unused")
	private PushService(PushService swigEnum) {
		this.swigValue = swigEnum.swigValue;
		SwigNext.next = this.swigValue+1;
	}

	private final int swigValue;

	/**
	 * Holds the counter in a nested class, because enum constructors cannot read the enum's own
	 * non-constant static fields.
	 */
	private static class SwigNext {
		static int next = 0;

		private SwigNext() {}
	}
}
