/*
 * Callback contract that passes an SmsCodeExtractor to an implementing listener through onEvent.
 */
package com.melrarix.secuvoice.monitors;

import com.melrarix.secuvoice.registration.SmsCodeExtractor;

public interface MonitorListener {

	public void onEvent(SmsCodeExtractor sms);

}
