/*
 * Opaque native pointer handle that SipConfig uses for its supported tag list; the boolean
 * constructor argument is not stored.
 */
package com.melrarix.secuvoice.swig.sip;

public class SWIGTYPE_p_std__listT_std__string_t {
	private long swigCPtr;

	public SWIGTYPE_p_std__listT_std__string_t(long cPtr, boolean futureUse) {
		swigCPtr = cPtr;
	}

	public SWIGTYPE_p_std__listT_std__string_t() {
		swigCPtr = 0;
	}

	public static long getCPtr(SWIGTYPE_p_std__listT_std__string_t obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
}
