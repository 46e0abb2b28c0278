/*
 * Opaque handle for a native pointer, handed to AccountConfig.setValidityPeriod through getCPtr.
 */
package com.melrarix.secuvoice.swig.sip;

public class SWIGTYPE_p_melrarix__common__ValidityPeriod {
	private long swigCPtr;

	/**
	 * A default handle carries 0, the same pointer getCPtr gives for null.
	 */
	public SWIGTYPE_p_melrarix__common__ValidityPeriod() {
		swigCPtr = 0;
	}

	public SWIGTYPE_p_melrarix__common__ValidityPeriod(long cPtr, boolean futureUse) {
		swigCPtr = cPtr;
	}

	public static long getCPtr(SWIGTYPE_p_melrarix__common__ValidityPeriod obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
}
