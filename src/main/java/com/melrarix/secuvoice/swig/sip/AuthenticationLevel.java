/*
 * Maps four authentication levels to the ints used by native code. Every constant uses the
 * no-argument constructor, so the SwigNext counter gives them 0 to 3 in declaration order.
 */
package com.melrarix.secuvoice.swig.sip;

public enum AuthenticationLevel {
	AL_NONE,
	AL_SERVER_ONLY,
	AL_CLIENT_ONLY,
	AL_MUTUAL;

	public final int swigValue() {
		return swigValue;
	}

	public static AuthenticationLevel swigToEnum(int swigValue) {
		AuthenticationLevel[] swigValues = AuthenticationLevel.class.getEnumConstants();
		// Tries the value as an array index first. With values 0 to 3, swigToEnum(2) returns
		// AL_CLIENT_ONLY straight from index 2, while swigToEnum(7) fails here, finds no match in
		// the loop and throws.
		if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
			return swigValues[swigValue];
		for (AuthenticationLevel swigEnum : swigValues)
			if (swigEnum.swigValue == swigValue)
				return swigEnum;
		throw new IllegalArgumentException("No enum " + AuthenticationLevel.class + " with value " + swigValue);
	}

	@SuppressWarnings("unused")
	private AuthenticationLevel() {
		this.swigValue = SwigNext.next++;
	}

	@SuppressWarnings("unused")
	private AuthenticationLevel(int swigValue) {
		this.swigValue = swigValue;
		SwigNext.next = swigValue+1;
	}

	@SuppressWarnings("unused")
	private AuthenticationLevel(AuthenticationLevel swigEnum) {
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
