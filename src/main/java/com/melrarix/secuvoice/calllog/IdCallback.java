/*
 * Callback that receives one long identifier through onId.
 */
package com.melrarix.secuvoice.calllog;

public interface IdCallback {

	void onId(long id);
}
