/*
 * A ServiceConnection that stores a SecuVOICE reference; its connect and disconnect callbacks are
 * both empty, so binding through it triggers nothing here.
 */
package com.melrarix.secuvoice;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class VoiceServiceConnection implements ServiceConnection {

    final SecuVOICE voice;

    VoiceServiceConnection(final SecuVOICE voice) {
        super();
        this.voice = voice;
    }
    
    @Override
    public final void onServiceConnected(final ComponentName className, final IBinder binder) {
    }

    @Override
    public final void onServiceDisconnected(final ComponentName className) {
    }
}
