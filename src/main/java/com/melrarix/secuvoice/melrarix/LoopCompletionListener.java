/*
 * Repeats a tone by restarting the player each time it completes. The player runs with looping
 * off, so this callback is what keeps the tone going.
 */
package com.melrarix.secuvoice.melrarix;

import android.media.MediaPlayer;

final class LoopCompletionListener
        implements MediaPlayer.OnCompletionListener
{
    final TonePlayer owner;

    LoopCompletionListener(TonePlayer saPlayer)
    {
        this.owner = saPlayer;
    }

    @Override
    public final void onCompletion(MediaPlayer player)
    {
        if(player != null)
        {
            String tag = TonePlayer.TAG;
            player.start();
        }
    }
}
