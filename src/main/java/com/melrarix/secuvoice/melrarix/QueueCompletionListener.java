package com.melrarix.secuvoice.melrarix;

import android.media.MediaPlayer;
import android.net.Uri;

final class QueueCompletionListener
        implements MediaPlayer.OnCompletionListener
{

    final TonePlayer owner;

    QueueCompletionListener(TonePlayer player)
    {
        owner = player;
    }

    /**
     * Removes first uri in queue and prepares it for playing (resets MediaPlayer before playback!)
     * When queue is empty, queuePlayer is released.
     */
    @Override
    public synchronized void onCompletion(MediaPlayer mp)
    {
        if(owner.queuePlayer != null) {
            String tag = TonePlayer.TAG;
            if(owner.pendingUris.isEmpty() == false) {
                owner.playQueued((Uri) owner.pendingUris.poll());
            } else {
                owner.queuePlayer.release();
                owner.queuePlayer = null;
            }
        }
    }
}
