package com.melrarix.secuvoice.monitors;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import com.melrarix.secuvoice.registration.SmsCodeExtractor;

import java.util.Arrays;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Watches incoming SMS while registration runs. An SMS that carries a code is kept in extractor
 * and handed to every listener.
 */
public class ShortMessageMonitor extends BroadcastReceiver {

    /**
     * Group 2 is the code: the first run of 4 to 10 digits.
     */
    static final String CODE_PATTERN = "(^|\\D)(\\d{4,10})(?!\\d)";
    Context context;
    public SmsCodeExtractor extractor;
    public final Set<MonitorListener> listeners = new CopyOnWriteArraySet<MonitorListener>();
    private int listenCount;

    /**
     * Each call is paired with one stopListening; the receiver stays registered while any caller
     * still listens.
     */
    public final void startListening() {
        if (listenCount++ == 0) {
            context.registerReceiver(this, new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION));
        }
    }

    public final void stopListening() {
        if (listenCount > 0 && --listenCount == 0) {
            context.unregisterReceiver(this);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        SmsMessage[] parts = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        if (parts == null || parts.length == 0 || parts[0] == null) {
            return;
        }
        SmsCodeExtractor sms = new SmsCodeExtractor(parts[0].getOriginatingAddress(), CODE_PATTERN);
        sms.messages.addAll(Arrays.asList(parts));
        if (sms.extractCode() == null) {
            return;
        }
        extractor = sms;
        for (MonitorListener listener : listeners) {
            listener.onEvent(sms);
        }
    }
}
