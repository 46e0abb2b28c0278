/*
 * Single-method callback that receives a CallInfo after it has changed.
 */
package com.melrarix.secuvoice.melrarix.core;

public interface CallInfoListener {

    public void onCallInfoChanged(CallInfo callInfo);

}
