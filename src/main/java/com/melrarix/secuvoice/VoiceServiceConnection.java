package com.melrarix.secuvoice;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Neither callback keeps the binder or the component name.
 */
final class VoiceServiceConnection implements ServiceConnection {

    final SecuVOICE voice;
    final Intent intent;

    VoiceServiceConnection(final SecuVOICE voice, final Intent intent) {
        super();
        this.voice = voice;
        this.intent = intent;
    }
    
    @Override
    public final void onServiceConnected(final ComponentName className, final IBinder binder) {
    }

    @Override
    public final void onServiceDisconnected(final ComponentName className) {
    }
}
