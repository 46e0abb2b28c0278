/*
 * Turns a tap on a call log row into a call: the adapter item at that position is cast to a call
 * log entry and handed to the fragment's callEntry.
 */
package com.melrarix.secuvoice.calllog;

import android.view.View;
import android.widget.AdapterView;

import com.melrarix.secuvoice.swig.calllog.CallLogEntry;

final class CallLogItemClickListener implements AdapterView.OnItemClickListener {

	final CallLogFragment fragment;

	CallLogItemClickListener(CallLogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		final CallLogEntry entry = (CallLogEntry) parent.getAdapter().getItem(position);
		fragment.callEntry(entry);
	}
}
