package com.melrarix.secuvoice.calllog;

/**
 * Returned by CallLogDetailsFragment.newBuilder; builds the fragment with the arguments set.
 */
public final class CallLogDetailsFragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder<CallLogDetailsFragmentBuilder, CallLogDetailsFragment> {

	@Override
	public final CallLogDetailsFragment build() {
		CallLogDetailsFragment fragment = new CallLogDetailsFragment();
		fragment.setArguments(this.args);
		return fragment;
	}
}
